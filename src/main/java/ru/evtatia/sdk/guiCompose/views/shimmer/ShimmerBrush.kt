/*
 * Builds a shimmer brush: a tilted linear gradient whose light band slides across an area of the
 * given size. An infinite transition drives it from 0 to 1 every 1250 ms with linear easing.
 */
package ru.evtatia.sdk.guiCompose.views.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.IntSize
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import ru.evtatia.sdk.guiCompose.theme.AppTheme2 as AppTheme

@Composable
fun shimmerBrush(size: IntSize): Brush {
    val shimmerColors: List<Color> = listOf(
        AppTheme.colors.surface.surfaceUp,
        Color.White.copy(alpha = 0.2f),
        AppTheme.colors.surface.surfaceUp
    )

    val transition = rememberInfiniteTransition()
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1250,
                delayMillis = 0,
                easing = LinearEasing
            )
        )
    )

    val angle = 20f
    val currentAngle = Math.toRadians(angle.toDouble())
    val halfScale = 2
    val maxScaleWidth = size.width * (halfScale * halfScale)
    val height = tan(currentAngle).toFloat() * size.height
    // Translate moves the band start from -400 at progress 0 to width*4 plus the tilt height at
    // progress 1. For a 100 by 50 area that is -400 to about 418.2 (400 + tan 20° * 50), so the
    // band starts fully left of the area.
    val translate = (maxScaleWidth + height) * translateAnimation + 400 * (translateAnimation - 1)

    // Clamp extends the surfaceUp edge color past the gradient segment, so only the band between
    // start and end shows the white highlight.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translate, 0f),
        end = Offset(translate + gradientOffsetX, gradientOffsetY),
        tileMode = TileMode.Clamp
    )
}

/**
 * This 400 px vector at 20 degrees, about (375.9, 136.8), sets the band's tilt and width.
 */
private val gradientOffsetX = cos(Math.toRadians(20.0)).toFloat() * 400
private val gradientOffsetY = sin(Math.toRadians(20.0)).toFloat() * 400
