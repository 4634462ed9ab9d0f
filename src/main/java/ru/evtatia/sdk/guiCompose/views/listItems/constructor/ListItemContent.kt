/*
 * Closed set of content variants for a list item; the private constructor limits subclasses to the
 * four nested here, so a `when` over them can be exhaustive.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

sealed class ListItemContent private constructor() {
    data class Icon(
        val painter: Painter,
        val tint: Color?,
        val badgePainter: Painter?,
    ) : ListItemContent()

    data class Detail(
        val value: String,
        val subvalue: String? = null,
    ) : ListItemContent()

    /**
     * Carries no fields, so one shared instance stands for every action slot.
     */
    data object Action : ListItemContent()

    data class Tag(
        val value: String,
        val enabled: Boolean,
        val tagButtonType: TagButtonType,
    ) : ListItemContent()
}
