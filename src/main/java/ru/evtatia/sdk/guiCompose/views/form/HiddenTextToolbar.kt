/*
 * Provides a text toolbar that never appears: its status always reports Hidden, and showMenu
 * ignores its copy, paste, cut and select-all callbacks.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

private object HiddenTextToolbar : TextToolbar {
    private val HIDDEN_STATUS = TextToolbarStatus.Hidden

    override val status: TextToolbarStatus
        get() = HIDDEN_STATUS

    /**
     * There is nothing to hide, since no menu is ever shown.
     */
    override fun hide() {}

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // do nothing
    }
}
