/*
 * Builds a list row like ItemImageTagView but with a required subtitle. The title, subtitle, style
 * and HTML flag form an ItemTitle.Large. The optional image icon and optional tag are built the
 * same way and handed to ListItem with the pass-through settings.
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
fun ItemImageTagLargeView(
    title: String,
    subtitle: String,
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
    // The arguments are positional: title, subtitle, titleType, htmlTextEnabled. Swapping title
    // and subtitle would still compile, since both are Strings.
    val textTitle = ItemTitle.Large(title, subtitle, titleType, htmlTextEnabled)
    // Only a non-null painter creates the icon; with none, badgePainter and iconShapeType are
    // ignored.
    val leadingContent: ListItemIcon? = painter?.let {
        ListItemIcon.Image(
            painter = painter,
            iconShapeType = iconShapeType,
            badgePainter = badgePainter
        )
    }
    // A null tagValue means no tag and discards tagEnabled and tagButtonType. Any non-null string,
    // even an empty one, creates a tag.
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
