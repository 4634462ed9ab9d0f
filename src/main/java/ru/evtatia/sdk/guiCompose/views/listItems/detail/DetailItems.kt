/*
 * Maps a flat parameter list onto the shared ListItem builder, giving it a title element, an
 * optional left-side icon from painter and an optional right-side detail text from value.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ActionStyle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemTitle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemContent
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemIcon
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem

/**
 * List item with a vector icon on the left and an optional detail value on the right.
 */
@Composable
internal fun ItemVectorFadeDetailView(
    title: String,
    modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.PRIMARY,
    value: String? = null,
    painter: Painter? = null,
    badgePainter: Painter? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    htmlTextEnabled: Boolean = false,
    iconShape: IconShape = IconShape.CIRCLE,
    onClick: (() -> Unit)? = null
) {
    // Title text, style and the HTML flag always form the title element, while enabled and onClick
    // pass straight through.
    ListItem(
        contentElement = ItemTitle.Default(title, style, htmlTextEnabled),
        modifier = modifier,
        icon = painter?.let {
            // Created only when painter is non-null, so with no painter the icon slot is null and
            // badgePainter has no effect.
            ListItemIcon.VectorFade(
                painter = it,
                iconShapeType = iconShape,
                badgePainter = badgePainter,
            )
        },
        content = value?.let {
            // A null value passes no right-side content at all, rather than an empty detail.
            ListItemContent.Detail(
                value = it
            )
        },
        enabled = enabled,
        onClick = onClick,
    )
}
