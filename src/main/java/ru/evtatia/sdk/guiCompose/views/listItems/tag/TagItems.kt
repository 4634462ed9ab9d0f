/*
 * Wraps ListItem for rows that show a title, an optional image icon and an optional tag. The flat
 * parameters are turned into an ItemTitle.Default, a ListItemIcon.Image and a ListItemContent.Tag.
 * These go to ListItem along with the modifier, enabled state, divider flag and click handler,
 * which pass through unchanged.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ActionStyle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemTitle
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemContent
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemIcon
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

@Composable
fun ItemImageTagView(
    title: String,
    modifier: Modifier = Modifier,
    titleType: ActionStyle = ActionStyle.PRIMARY,
    tagValue: String? = null,
    tagEnabled: Boolean = true,
    painter: Painter? = null,
    badgePainter: Painter? = null,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    tagButtonType: TagButtonType = TagButtonType.NORMAL,
    htmlTextEnabled: Boolean = false,
    iconShapeType: IconShape = IconShape.RECTANGLE,
    onClick: (() -> Unit)? = null
) {
    val textTitle = ItemTitle.Default(title, titleType, htmlTextEnabled)
    // A null painter yields a null icon, so badgePainter and iconShapeType then have no effect.
    // The badge can only appear together with an image.
    val leadingContent: ListItemIcon? = painter?.let {
        ListItemIcon.Image(
            painter = painter,
            iconShapeType = iconShapeType,
            badgePainter = badgePainter
        )
    }
    // The tag exists only when tagValue is non-null; otherwise tagEnabled and tagButtonType are
    // dropped. An empty string still produces a tag, because only null is checked.
    val tagContent: ListItemContent.Tag? = tagValue?.let {
        ListItemContent.Tag(
            value = tagValue,
            enabled = tagEnabled,
            tagButtonType = tagButtonType
        )
    }
    ListItem(
        contentElement = textTitle,
        modifier = modifier,
        icon = leadingContent,
        content = tagContent,
        enabled = enabled,
        showDivider = showDivider,
        onClick = onClick
    )
}
