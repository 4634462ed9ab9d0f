/*
 * Renders a one-line tag pill whose colors depend on a TagButtonType and the enabled flag.
 * TagButton picks background and text colors through four private when-lookups, one pair for
 * enabled and one for disabled. It adds a border only for STROKE, through setTagBorder. Click
 * handling and a ripple are attached only when onClick is given; otherwise the tag is static.
 */
package ru.evtatia.sdk.guiCompose.views.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2 as AppTheme

@Composable
fun TagButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: TagButtonType,
    onClick: (() -> Unit)? = null
) {

    // The disabled state swaps in a separate palette rather than dimming the colors; for example,
    // NORMAL goes from brand primary to surfaceUp.
    val backgroundColor: Color = if (enabled) getBackgroundColor(type) else getDisabledBackgroundColor(type)

    // контейнер для контента тега
    Box(
        modifier = modifier
            .testTag("Tag.button")
            .height(AppTheme.dimens.tagHeight)
            .clip(RoundedCornerShape(AppTheme.dimens.cornerRadius))
            .background(backgroundColor)
            .setTagBorder(type, enabled)
            .run {
                // With no onClick the modifier chain passes through unchanged, so the tag gets no
                // click handling or ripple.
                if (onClick == null) {
                    this
                } else {
                    // The interaction source is remembered so it survives recomposition. Clickable
                    // comes after clip, so the ripple stays inside the rounded shape, and before
                    // padding, so the padded area is tappable too.
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        enabled = enabled,
                        onClick = onClick
                    )
                }
            }
            .padding(
                horizontal = AppTheme.dimens.tagPadding,
            ),
        contentAlignment = Alignment.Center,
    ) {

        // The text is kept to one line without wrapping, so long labels are cut with an ellipsis
        // inside the fixed tag height.
        val contentColor: Color = if (enabled) getContentColor(type) else getDisabledContentColor(type)

        // текст
        Text(
            text = text,
            modifier = Modifier
                .testTag("Tag.text"),
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.tagText.copy(
                color = contentColor
            ),
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Composable
private fun getBackgroundColor(type: TagButtonType): Color {
    return when (type) {
        TagButtonType.NORMAL -> AppTheme.colors.brand.primary
        TagButtonType.FADE -> AppTheme.colors.brand.fade
        // STROKE is transparent, so only the border from setTagBorder outlines it.
        TagButtonType.STROKE -> Color.Transparent
        TagButtonType.INVERSE -> AppTheme.colors.accent.contrast
    }
}

@Composable
private fun getContentColor(type: TagButtonType): Color {
    return when (type) {
        TagButtonType.NORMAL -> AppTheme.colors.accent.contrast
        TagButtonType.FADE -> AppTheme.colors.brand.primary
        TagButtonType.STROKE -> AppTheme.colors.brand.primary
        TagButtonType.INVERSE -> AppTheme.colors.brand.primary
    }
}

@Composable
private fun getDisabledBackgroundColor(type: TagButtonType): Color {
    // INVERSE has its own disabled pair, surfaceInverse with disabledContrast text. The other
    // types use surfaceUp or stay transparent.
    return when (type) {
        TagButtonType.NORMAL -> AppTheme.colors.surface.surfaceUp
        TagButtonType.FADE -> AppTheme.colors.surface.surfaceUp
        TagButtonType.STROKE -> Color.Transparent
        TagButtonType.INVERSE -> AppTheme.colors.surface.surfaceInverse
    }
}

@Composable
private fun getDisabledContentColor(type: TagButtonType): Color {
    return when (type) {
        TagButtonType.NORMAL -> AppTheme.colors.accent.disabled
        TagButtonType.FADE -> AppTheme.colors.accent.disabled
        TagButtonType.STROKE -> AppTheme.colors.accent.disabled
        TagButtonType.INVERSE -> AppTheme.colors.accent.disabledContrast
    }
}

/**
 * Only STROKE gets a border; every other type returns the modifier unchanged. It runs after
 * background in TagButton, so the border draws over the fill, and it reuses the corner radius so
 * it follows the clip.
 */
@Composable
private fun Modifier.setTagBorder(type: TagButtonType, enabled: Boolean): Modifier {
    return when (type) {
        TagButtonType.STROKE -> {
            val borderWidth: Dp = AppTheme.dimens.borderWidth
            val borderColor: Color = if (enabled) AppTheme.colors.brand.primary else AppTheme.colors.surface.surfaceUp
            this.border(
                width = borderWidth,
                brush = SolidColor(borderColor),
                shape = RoundedCornerShape(AppTheme.dimens.cornerRadius))
        }
        else -> this
    }
}
