package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.ui.graphics.painter.Painter

/**
 * Специальные опции поля.
 *
 * @property painter иконка
 * @property onClick действие по нажатию
 */
data class ActionOptions(
    val painter: Painter,
    val onClick: () -> Unit,
    val isVisible: (() -> Boolean)? = null
)
