/*
 * Draws a list item's left icon at the theme's iconSize40 in four looks that share one modifier
 * chain: sizing, dimming when disabled, an inset clip when a badge sits over it, and a background
 * clipped to the same shape. Image icons crop a picture, the two vector looks tint an icon against
 * brand backgrounds, and the value look shows short text in a circle.
 */
package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.util.ModifierHelpers

/** Outline of a list item's left icon. */
enum class IconShape { RECTANGLE, CIRCLE }

/**
 * RECTANGLE maps to corners rounded by spaceS, and CIRCLE maps to a full circle.
 */
private fun IconShape.toShape(): Shape =
    if (this == IconShape.CIRCLE) CircleShape else RoundedCornerShape(AppTheme2.dimens.spaceS)

// The left icons of a list item; a disabled one is dimmed like the rest of the item, and one under a
// badge is inset to leave it room.
private fun Modifier.listIcon(shape: IconShape, enabled: Boolean, badgeEnabled: Boolean, background: Color) =
    ModifierHelpers.adjustedForSizing(size(AppTheme2.dimens.iconSize40).alpha(if (enabled) 1f else 0.3f), badgeEnabled, shape.toShape())
        .background(background)

@Composable
fun ImageListItemIcon(image: Painter, enabled: Boolean, badgeEnabled: Boolean, shapeType: IconShape) {
    // Crop scales the picture to cover the whole box and cuts the overflow at the clip, so a
    // circular icon shows none of the picture's corners.
    Image(image, null, Modifier.listIcon(shapeType, enabled, badgeEnabled, Color.Transparent), contentScale = ContentScale.Crop)
}

@Composable
fun VectorFadeListItemIcon(painter: Painter, enabled: Boolean, badgeEnabled: Boolean, shapeType: IconShape) {
    Box(Modifier.listIcon(shapeType, enabled, badgeEnabled, AppTheme2.colors.brand.fade), contentAlignment = Alignment.Center) {
        // The icon sits spaceS inside the box edge and is tinted brand over the faded brand
        // background.
        Icon(painter, null, Modifier.padding(AppTheme2.dimens.spaceS), tint = AppTheme2.colors.brand.primary)
    }
}

@Composable
fun VectorPrimaryListItemIcon(painter: Painter, enabled: Boolean, badgeEnabled: Boolean, shapeType: IconShape) {
    Box(Modifier.listIcon(shapeType, enabled, badgeEnabled, AppTheme2.colors.brand.primary), contentAlignment = Alignment.Center) {
        // This is the inverse of the faded look: a contrast tint on a solid brand background.
        Icon(painter, null, Modifier.padding(AppTheme2.dimens.spaceS), tint = AppTheme2.colors.accent.contrast)
    }
}

@Composable
fun ValueListItemIcon(value: String, enabled: Boolean, badgeEnabled: Boolean) {
    // The value icon is always a circle on surfaceUp, and its text keeps to a single line.
    Box(Modifier.listIcon(IconShape.CIRCLE, enabled, badgeEnabled, AppTheme2.colors.surface.surfaceUp), contentAlignment = Alignment.Center) {
        Text(value, style = AppTheme2.typography.subtitle, color = AppTheme2.colors.text.primary, maxLines = 1)
    }
}
