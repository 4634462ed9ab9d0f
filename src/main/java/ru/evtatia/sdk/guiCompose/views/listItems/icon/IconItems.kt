/*
 * Fills the shared ListItem builder from flat parameters, each time with a title element plus
 * optional left and right slots. Each slot object is built inside a let on its main input, so it
 * exists only when that input is non-null. The two composables share the same right-side icon slot
 * and differ only in the left slot: a shaped image or a text value.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ActionStyle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemTitle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemContent
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemIcon
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem

/**
 * List item with an image on the left and an optional icon on the right.
 */
@Composable
internal fun ItemImageIconView(
    title: String,
    modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.PRIMARY,
    painter: Painter? = null,
    badgePainter: Painter? = null,
    iconPainter: Painter? = null,
    color: Color = Color.Unspecified,
    iconBadgePainter: Painter? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    htmlTextEnabled: Boolean = false,
    iconShape: IconShape = IconShape.RECTANGLE,
    onClick: (() -> Unit)? = null
) {
    // Title, enabled and onClick pass through unchanged, and the slots are null when painter or
    // iconPainter is null.
    ListItem(
        contentElement = ItemTitle.Default(title, style, htmlTextEnabled),
        modifier = modifier,
        icon = painter?.let {
            // iconShape defaults to RECTANGLE here, and badgePainter reaches the image only
            // together with painter.
            ListItemIcon.Image(
                painter = it,
                iconShapeType = iconShape,
                badgePainter = badgePainter
            )
        },
        content = iconPainter?.let {
            // color is handed on as the tint unchanged, including its default Color.Unspecified,
            // and iconBadgePainter applies only when iconPainter is set.
            ListItemContent.Icon(
                painter = it,
                tint = color,
                badgePainter = iconBadgePainter
            )
        },
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * List item with a text value on the left and an optional icon on the right.
 */
@Composable
internal fun ItemValueIconView(
    title: String,
    modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.PRIMARY,
    value: String? = null,
    valueBadgePainter: Painter? = null,
    iconPainter: Painter? = null,
    color: Color = Color.Unspecified,
    iconBadgePainter: Painter? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    htmlTextEnabled: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The right slot is built the same way as in ItemImageIconView, so only the left slot differs.
    ListItem(
        contentElement = ItemTitle.Default(title, style, htmlTextEnabled),
        modifier = modifier,
        icon = value?.let {
            // valueBadgePainter is dropped whenever value is null, because it is passed only
            // inside this let block.
            ListItemIcon.Value(
                text = it,
                badgePainter = valueBadgePainter
            )
        },
        content = iconPainter?.let {
            // With a null iconPainter, color and iconBadgePainter are ignored.
            ListItemContent.Icon(
                painter = it,
                tint = color,
                badgePainter = iconBadgePainter
            )
        },
        enabled = enabled,
        onClick = onClick
    )
}
