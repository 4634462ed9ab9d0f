/*
 * Two composable wrappers turn a flat list of parameters into a single ListItem call. Each wraps
 * the title, style and HTML flag in ItemTitle.Default, and turns the painter into an icon only
 * when one is given. Each adds ListItemContent.Action only when showActionItem is true. The two
 * differ in the icon variant they build and in their default shape.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ActionStyle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemIcon
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemTitle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemContent

/**
 * When painter is null the icon is null, so badgePainter and shape have no effect. For example, a
 * call with only a title gives a row with just the title and the action content. The image icon
 * uses a rectangle shape unless another is given.
 */
@Composable
fun ItemImageActionView(
    title: String,
    modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.PRIMARY,
    painter: Painter? = null,
    badgePainter: Painter? = null,
    showActionItem: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    htmlTextEnabled: Boolean = false,
    shape: IconShape = IconShape.RECTANGLE,
    onClick: (() -> Unit)? = null,
) = ListItem(
    contentElement = ItemTitle.Default(title, style, htmlTextEnabled),
    icon = painter?.let { ListItemIcon.Image(it, shape, badgePainter) },
    content = if (showActionItem) ListItemContent.Action else null,
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)

/**
 * Same mapping as the image variant, but the painter is wrapped in ListItemIcon.VectorPrimary, and
 * the shape defaults to CIRCLE instead of RECTANGLE.
 */
@Composable
fun ItemVectorPrimaryActionView(
    title: String,
    modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.PRIMARY,
    painter: Painter? = null,
    badgePainter: Painter? = null,
    showActionItem: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    htmlTextEnabled: Boolean = false,
    shape: IconShape = IconShape.CIRCLE,
    onClick: (() -> Unit)? = null,
) = ListItem(
    contentElement = ItemTitle.Default(title, style, htmlTextEnabled),
    icon = painter?.let { ListItemIcon.VectorPrimary(it, shape, badgePainter) },
    content = if (showActionItem) ListItemContent.Action else null,
    enabled = isEnabled,
    onClick = onClick,
    modifier = modifier,
)
