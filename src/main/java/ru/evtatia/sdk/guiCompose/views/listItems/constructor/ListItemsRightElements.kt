/*
 * Draws the trailing element of a list item from a ListItemContent value. The public View
 * extension picks one of four private composables by the content's variant: a text column with an
 * optional subvalue, a tag button, an icon with an optional badge, or a loading icon. The caller's
 * modifier and enabled flag go to each one. Detail and Icon show the disabled state by dimming to
 * 30% opacity, Tag leaves it to TagButton, and Action draws nothing.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.GuiIcons
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.ThemeShape
import ru.evtatia.sdk.guiCompose.views.tags.TagButton
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType
import ru.evtatia.sdk.guiCompose.views.util.ModifierHelpers

private val WhiteColor = Color(0xFFFFFFFF)
private val PurpleColor = Color(0xFF7C51FE)
private val LightBlueColor = Color(0xFF72C6FF)

@Composable
private fun ActionRightElement(
    modifier: Modifier,
    enabled: Boolean,
) {
    // When disabled this composable emits nothing, so it takes no space in the row; when enabled,
    // the loading icon is centered in a box of height iconSize32.
    if (enabled) {
        Box(
            modifier = modifier.height(AppTheme2.dimens.iconSize32),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = GuiIcons.loading),
                contentDescription = null,
                tint = AppTheme2.colors.elements.secondary
            )
        }
    }
}

@Composable
private fun DetailRightElement(
    value: String,
    subvalue: String?,
    modifier: Modifier,
    enabled: Boolean,
) {
    // Alpha is 1 when enabled and 0.3 otherwise, which dims the value and subvalue together while
    // the column keeps its layout size.
    Column(
        modifier = modifier.alpha(if (enabled) 1F else 0.3F),
        verticalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceXs),
        horizontalAlignment = Alignment.Start
    ) {
        ListItemTitleText(
            text = value,
        )
        // A null subvalue leaves out the second text entirely, so no spacedBy gap appears below
        // the value.
        if (subvalue != null) {
            ListItemSubtitleText(
                text = subvalue
            )
        }
    }
}

@Composable
private fun IconRightElement(
    painter: Painter,
    tint: Color?,
    modifier: Modifier,
    badgePainter: Painter?,
    enabled: Boolean,
) {
    // The box sets the icon area to iconSize24 and dims the main icon and the badge together when
    // disabled.
    Box(
        modifier = modifier
            .size(AppTheme2.dimens.iconSize24)
            .alpha(if (enabled) 1F else 0.3F),
        contentAlignment = Alignment.Center
    ) {
        // The main icon's modifier comes from adjustedForSizing, given whether a badge is present
        // and the basic theme shape; a null tint falls back to the theme's secondary element
        // color.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = ModifierHelpers.adjustedForSizing(
                Modifier.fillMaxSize(),
                badgePainter != null,
                ThemeShape.basic
            ),
            tint = tint ?: AppTheme2.colors.elements.secondary
        )
        // The badge is drawn after the main icon so it paints on top of it. It is pinned to the
        // top-end corner at iconSize16, clipped to a circle and tinted with the main background
        // color.
        if (badgePainter != null) {
            Icon(
                painter = badgePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme2.dimens.iconSize16)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape),
                tint = AppTheme2.colors.background.main
            )
        }
    }
}

@Composable
private fun TagRightElement(
    value: String,
    modifier: Modifier,
    enabled: Boolean,
    tagButtonType: TagButtonType,
) {
    // The tag is aligned to the top-start corner of the caller's modifier area rather than
    // centered.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        TagButton(text = value, enabled = enabled, type = tagButtonType)
    }
}

@Composable
fun ListItemContent.View(
    modifier: Modifier,
    enabled: Boolean,
) {
    // Each branch passes on the caller's modifier and enabled flag. Only the Tag branch combines
    // the row's flag with the tag's own, so a tag is enabled only when both are true: an enabled
    // row with a disabled tag gives false.
    when (this) {
        is ListItemContent.Detail -> DetailRightElement(
            value = this.value,
            subvalue = this.subvalue,
            modifier = modifier,
            enabled = enabled
        )

        is ListItemContent.Tag -> TagRightElement(
            value = this.value,
            modifier = modifier,
            enabled = enabled && this.enabled,
            tagButtonType = this.tagButtonType
        )

        is ListItemContent.Icon -> IconRightElement(
            painter = this.painter,
            tint = this.tint,
            modifier = modifier,
            badgePainter = this.badgePainter,
            enabled = enabled
        )

        is ListItemContent.Action -> ActionRightElement(
            modifier = modifier,
            enabled = enabled
        )
    }
}
