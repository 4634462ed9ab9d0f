/*
 * Draws one list row in Compose. ListItem builds the outer row: its click target, optional card
 * background and shape, and an optional icon with a badge. It then hands the text area to Content.
 * Content picks one of three layouts from the title kind and the content kind. It measures its own
 * width after layout and uses that to cap the right-hand element, passing the cap as a modifier to
 * LargeDetailContent or LargeTextContent, or applying it directly. The row and the right element
 * have separate click callbacks. A disabled row dims its text to alpha 0.3 and turns off both
 * clicks.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.TextColorProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant

/**
 * The row is clickable only when onClick is non-null and enabled is true. Because clickable comes
 * before padding, the touch area covers the whole row, including its start padding.
 */
@Composable
public fun ListItem(
    contentElement: ItemTitle,
    modifier: Modifier = Modifier,
    icon: ListItemIcon? = null,
    content: ListItemContent? = null,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    hasBackground: Boolean = false,
    rounded: Dp? = null,
    onClick: (() -> Unit)? = null,
    onRightElementClick: (() -> Unit)? = null,
) {
    // Only the Large title kind switches the row to the larger minimum height and the larger
    // paddings used throughout this file.
    val isLarge = contentElement is ItemTitle.Large

    // Without hasBackground the row stays transparent, so it blends into whatever surface hosts
    // it.
    val backgroundColor = when {
        hasBackground -> AppTheme2.colors.background.card
        else -> Color.Transparent
    }

    val shape = when {
        // The rounded value only overrides the theme corner radius when hasBackground is set.
        // Otherwise it is ignored and the shape stays rectangular.
        hasBackground -> RoundedCornerShape(rounded ?: AppTheme2.dimens.cornerRadius)
        else -> RectangleShape
    }

    TextColorProvider(ThemeVariant.Colored) {
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = onClick != null && enabled,
                    onClick = { onClick?.invoke() },
                )
                .background(backgroundColor, shape)
                .padding(start = AppTheme2.dimens.spaceM)
                .requiredHeightIn(
                    min = if (isLarge) AppTheme2.dimens.largeItemMinHeight else AppTheme2.dimens.itemMinHeight
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon box is pinned to the top rather than centered. Its vertical padding is
            // spaceM for large items and spaceS for others, so multi-line text grows downward
            // while the icon stays in place.
            if (icon != null) {
                Box(
                    modifier = Modifier
                        .padding(
                            top = if (isLarge) AppTheme2.dimens.spaceM else AppTheme2.dimens.spaceS,
                            end = AppTheme2.dimens.spaceM,
                            bottom = if (isLarge) AppTheme2.dimens.spaceM else AppTheme2.dimens.spaceS,
                        )
                        .align(Alignment.Top)
                ) {
                    // badgeEnabled is true exactly when a badge painter exists, so the icon can
                    // adjust itself for the overlay drawn next.
                    icon.View(
                        enabled = enabled,
                        badgeEnabled = icon.badgePainter != null,
                    )
                    // Copied to a local so the null check below smart-casts it to a non-null
                    // painter.
                    val badgePainter = icon.badgePainter
                    if (badgePainter != null) {
                        // Drawn after the icon in the same Box, so the circular, cropped badge
                        // sits on top of the icon at its bottom-end corner.
                        Image(
                            painter = badgePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(AppTheme2.dimens.badgeSize)
                                .align(Alignment.BottomEnd),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
            // Repeats the row's minimum height so that Content's Row, aligned to Center, is
            // vertically centered within at least that height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(
                        min = if (isLarge) AppTheme2.dimens.largeItemMinHeight else AppTheme2.dimens.itemMinHeight
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Content(
                    item = contentElement,
                    content = content,
                    enabled = enabled,
                    hasBackground = hasBackground,
                    onRightElementClick = onRightElementClick,
                )
                // The divider is drawn in the same Box as Content, so it starts after the icon
                // column rather than at the row's start edge.
                if (showDivider) {
                    ListItemDivider()
                }
            }
        }
    }
}

/**
 * Chooses the layout for the text area. Large titles with Detail or Tag content get dedicated
 * two-line layouts. Every other combination, including a Large title with other content or none,
 * falls to the generic title-plus-right-element layout.
 */
@Composable
private fun BoxScope.Content(
    item: ItemTitle,
    content: ListItemContent? = null,
    enabled: Boolean,
    hasBackground: Boolean = false,
    onRightElementClick: (() -> Unit)? = null
) {
    val isLarge = item is ItemTitle.Large

    // Starts at Float.MAX_VALUE, so on the first frame widthIn is effectively unbounded. After
    // layout the real cap is stored, which triggers a recomposition. For example, a 720 px wide
    // row at density 2 gives 720 × 0.5 / 2 = 180 dp.
    var rightWidth by remember { mutableFloatStateOf(Float.MAX_VALUE) }
    // The raw density factor is kept so the measured pixel width can be converted to dp by hand in
    // the callback below.
    val density = LocalDensity.current.density

    // Only large items get top and bottom padding here. Small items rely on the outer minimum
    // height and centering instead.
    val topPadding = if (isLarge) AppTheme2.dimens.spaceM else 0.dp
    val endPadding = AppTheme2.dimens.spaceM
    val bottomPadding = if (isLarge) AppTheme2.dimens.spaceM else 0.dp

    Row(
        modifier = Modifier
            .padding(
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            )
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // The right element may take at most half of the row width
                rightWidth = coordinates.size.width * 0.5f / density
            }
            .align(Alignment.Center),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            isLarge && content is ListItemContent.Detail -> {
                LargeDetailContent(
                    item = item as ItemTitle.Large,
                    content = content,
                    modifier = Modifier
                        .widthIn(max = rightWidth.dp)
                        .padding(start = AppTheme2.dimens.spaceS),
                    enabled = enabled
                )
            }

            isLarge && content is ListItemContent.Tag -> {
                LargeTextContent(
                    item = item as ItemTitle.Large,
                    content = content,
                    modifier = Modifier
                        .widthIn(max = rightWidth.dp)
                        .padding(start = AppTheme2.dimens.spaceS),
                    enabled = enabled,
                    hasBackground = hasBackground,
                    onTextClick = onRightElementClick
                )
            }

            else -> {
                // The title takes all width left over by the weight, and the right element is
                // limited by its widthIn cap.
                item.View(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(
                            if (enabled) 1f else 0.3f
                        )
                )
                if (content != null) {
                    // A Tag can switch off its own click through its enabled flag. Any other
                    // content type is clickable whenever the row is enabled.
                    val tagContent = content as? ListItemContent.Tag
                    val canClick = enabled && (tagContent?.enabled ?: true)
                    val clickModifier =
                        if (onRightElementClick != null && canClick) {
                            // indication is null, so tapping the right element shows no ripple,
                            // unlike the row itself.
                            val interactionSource = remember { MutableInteractionSource() }
                            // Keyed on onRightElementClick, so a new wrapper lambda is created
                            // only when the caller passes a different callback.
                            val callback = remember(onRightElementClick) {
                                { onRightElementClick() }
                            }
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = callback
                            )
                        } else {
                            Modifier
                        }
                    // clickModifier comes before widthIn and padding, so the start padding counts
                    // as part of the right element's tap area.
                    content.View(
                        modifier = Modifier
                            .then(clickModifier)
                            .widthIn(max = rightWidth.dp)
                            .padding(start = AppTheme2.dimens.spaceS)
                            .align(Alignment.Top)
                            .testTag("ListItem.rightElement"),
                        enabled = enabled
                    )
                }
            }
        }
    }
}

/**
 * Lays out two rows: the title next to the value, and the subtitle next to the optional subvalue.
 * The caller's modifier, holding the width cap and start padding, is applied to both value and
 * subvalue, so the right column shares one maximum width.
 */
@Composable
private fun RowScope.LargeDetailContent(
    item: ItemTitle.Large,
    content: ListItemContent.Detail,
    modifier: Modifier,
    enabled: Boolean
) {
    // The Column fills the remaining row width. The alpha dims both rows together when the item is
    // disabled.
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(
                if (enabled) 1f else 0.3f
            ),
        verticalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceXs),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ListItemTitleText(
                text = item.title,
                modifier = Modifier.weight(1f),
                style = item.titleType,
                isMultiline = true,
                isHtml = item.htmlTextEnabled
            )
            ListItemTitleText(
                text = content.value,
                modifier = modifier,
                isHtml = item.htmlTextEnabled
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ListItemSubtitleText(
                text = item.subtitle,
                modifier = Modifier.weight(1f),
                isMultiline = true,
                isHtml = item.htmlTextEnabled
            )
            // When subvalue is null the subtitle row holds only the subtitle, which can then use
            // the full width through its weight.
            if (content.subvalue != null) {
                ListItemSubtitleText(
                    text = content.subvalue,
                    modifier = modifier.testTag("ListItem.rightElement"),
                    isHtml = item.htmlTextEnabled
                )
            }
        }
    }
}

/**
 * Puts the title and the tappable tag on the first row and a full-width subtitle beneath them.
 * content is typed as nullable ListItemContent, and the null check below handles the case where
 * nothing is passed.
 */
@Composable
private fun RowScope.LargeTextContent(
    item: ItemTitle.Large,
    content: ListItemContent?,
    modifier: Modifier,
    enabled: Boolean,
    hasBackground: Boolean = false,
    onTextClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(
                if (enabled) 1f else 0.3f
            ),
        verticalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceXs),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With a card background the title uses the onCard text color. Otherwise null is
            // passed, leaving the color choice to ListItemTitleText.
            val colorTitle = if (hasBackground) AppTheme2.colors.text.onCard else null
            ListItemTitleText(
                text = item.title,
                modifier = Modifier.weight(1f),
                style = item.titleType,
                color = colorTitle,
                isMultiline = true,
                isHtml = item.htmlTextEnabled
            )
            if (content != null) {
                val tagContent = content as? ListItemContent.Tag
                val canClick = enabled && (tagContent?.enabled ?: true)
                val clickModifier =
                    if (onTextClick != null && canClick) {
                        val interactionSource = remember { MutableInteractionSource() }
                        val onClickText = remember(onTextClick) {
                            { onTextClick() }
                        }
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClickText
                        )
                    } else {
                        Modifier
                    }
                // Here the caller's modifier comes before clickModifier, so the start padding lies
                // outside the tap area. This is the opposite of the generic branch in Content.
                content.View(
                    modifier = modifier
                        .then(clickModifier)
                        .testTag("ListItem.rightElement"),
                    enabled = enabled
                )
            }
        }
        val color = if (hasBackground) AppTheme2.colors.text.onCard else null

        // The subtitle spans the full column width below both the title and the tag. It is not
        // constrained by the right element's width cap.
        ListItemSubtitleText(
            text = item.subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            isMultiline = true,
            isHtml = item.htmlTextEnabled
        )
    }
}
