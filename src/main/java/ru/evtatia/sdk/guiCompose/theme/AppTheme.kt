/*
 * Defines the kit's design tokens: colour groups with a light and a dark set, spacing and sizes,
 * text styles and a corner shape, all exposed through AppTheme2. Colours travel through a static
 * CompositionLocal. AppTheme provides the chosen set, together with the primary text colour as
 * LocalContentColor, and AppTheme2.colors reads it back, falling back to the light set outside
 * AppTheme. Dimensions, typography and shape are plain objects that are the same in both modes.
 * TextColorProvider derives a content colour from the current colours for a given variant.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
data class TextColors(val primary: Color, val secondary: Color, val onCard: Color, val link: Color)

@Immutable
data class BackgroundColors(val main: Color, val card: Color)

@Immutable
data class ElementColors(val minor: Color, val secondary: Color)

@Immutable
data class StatusColors(val negative: Color, val border: Color)

@Immutable
data class BrandColors(val primary: Color, val fade: Color)

@Immutable
data class AccentColors(val contrast: Color, val disabled: Color, val disabledContrast: Color)

@Immutable
data class SurfaceColors(val surfaceUp: Color, val surfaceInverse: Color)

/** The kit's colours; [AppTheme2.colors] gives the current ones (light unless [AppTheme] says dark). */
@Immutable
data class ThemeColors(
    val text: TextColors,
    val background: BackgroundColors,
    val elements: ElementColors,
    val status: StatusColors,
    val brand: BrandColors,
    val accent: AccentColors,
    val surface: SurfaceColors,
    val divider: Color,
    val tint: Color,
)

/**
 * The two full colour sets: AppTheme chooses between them, and the light set is also
 * LocalThemeColors' default.
 */
object ThemeDefaults {
    val light = ThemeColors(
        text = TextColors(Color(0xFF1A1A1A), Color(0xFF6B6B6B), Color(0xFF1A1A1A), Color(0xFF3D5AFE)),
        background = BackgroundColors(Color(0xFFFFFFFF), Color(0xFFF2F3F5)),
        elements = ElementColors(Color(0xFF7C51FE), Color(0xFF8A8A8A)),
        status = StatusColors(Color(0xFFD32F2F), Color(0xFFD0D0D0)),
        brand = BrandColors(Color(0xFF7C51FE), Color(0xFFEDE7FF)),
        accent = AccentColors(Color(0xFFFFFFFF), Color(0xFF9E9E9E), Color(0xFF616161)),
        surface = SurfaceColors(Color(0xFFEEEEEE), Color(0xFF333333)),
        divider = Color(0xFFE0E0E0),
        tint = Color(0xFF7C51FE),
    )
    /**
     * Every dark group has the same fields as its light counterpart, so components read colours
     * without branching on the mode.
     */
    val dark = ThemeColors(
        text = TextColors(Color(0xFFF5F5F5), Color(0xFFA0A0A0), Color(0xFFF5F5F5), Color(0xFF8C9EFF)),
        background = BackgroundColors(Color(0xFF121212), Color(0xFF1E1E1E)),
        elements = ElementColors(Color(0xFFB39DFF), Color(0xFF9E9E9E)),
        status = StatusColors(Color(0xFFFF6E6E), Color(0xFF424242)),
        brand = BrandColors(Color(0xFFB39DFF), Color(0xFF2E2645)),
        accent = AccentColors(Color(0xFF121212), Color(0xFF616161), Color(0xFF9E9E9E)),
        surface = SurfaceColors(Color(0xFF2A2A2A), Color(0xFFE0E0E0)),
        divider = Color(0xFF333333),
        tint = Color(0xFFB39DFF),
    )
}

/** Spacing and sizes of the kit. */
object ThemeDimens {
    /**
     * The spacing steps run 4, 8, 16, 24 and 32 dp.
     */
    val spaceXs = 4.dp
    val spaceS = 8.dp
    val spaceM = 16.dp
    val spaceL = 24.dp
    val spaceXl = 32.dp
    val cornerRadius = 12.dp
    val borderWidth = 1.dp
    val dividerHeight = 1.dp
    val dividerPadding = 16.dp
    val itemMinHeight = 56.dp
    val largeItemMinHeight = 72.dp
    val badgeSize = 16.dp
    val iconSize16 = 16.dp
    val iconSize24 = 24.dp
    val iconSize32 = 32.dp
    val iconSize40 = 40.dp
    val headlineMinHeight = 48.dp
    val sheetBottomSpace = 24.dp
    val tagHeight = 28.dp
    val tagPadding = 12.dp
    val dialogDefaultWidth = 312.dp
    /**
     * Unlike its neighbours, this is a plain fraction (0.8), not a Dp.
     */
    val dialogWidthRatio = 0.8f
    val dialogBorderRadius = 16.dp
}

/** Text styles of the kit. */
object ThemeTypography {
    /**
     * Line heights are 4 to 6 sp above the font size; for example, 20 sp text sits on a 26 sp
     * line.
     */
    val title = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Medium)
    val titleSecondary = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
    val headlineSecondary = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
    /**
     * Styles without a fontWeight use the default weight.
     */
    val subtitle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val body = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
    val caption = TextStyle(fontSize = 13.sp, lineHeight = 18.sp)
    val footnote = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val tagText = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
}

object ThemeShape {
    /**
     * Rounds all four corners by cornerRadius, which is 12.dp.
     */
    val basic = RoundedCornerShape(ThemeDimens.cornerRadius)
}

/**
 * A static local: changing the provided value recomposes the whole subtree under the provider
 * instead of tracking individual reads, which suits a value that changes only when the mode
 * switches. Readers outside any AppTheme get the light set.
 */
internal val LocalThemeColors = staticCompositionLocalOf { ThemeDefaults.light }

/** The kit's theme, read by every view: `AppTheme2.colors`, `AppTheme2.dimens`, `AppTheme2.typography`. */
object AppTheme2 {
    val colors: ThemeColors
        @Composable get() = LocalThemeColors.current
    val dimens = ThemeDimens
    val typography = ThemeTypography
}

/** Sets the kit's colours for [content]: light, or dark with [isDarkColor]. */
@Composable
fun AppTheme(isDarkColor: Boolean = false, content: @Composable () -> Unit) {
    // Only the flag picks the set; nothing here reads the system's dark setting.
    val colors = if (isDarkColor) ThemeDefaults.dark else ThemeDefaults.light
    // LocalContentColor is provided as well, so Material text and icons without an explicit colour
    // use the theme's primary text colour.
    CompositionLocalProvider(LocalThemeColors provides colors, LocalContentColor provides colors.text.primary) {
        content()
    }
}

/** Gives [content] the text colour of a [variant]. */
@Composable
fun TextColorProvider(variant: ThemeVariant, content: @Composable () -> Unit) {
    // Reads the colours from the nearest AppTheme, so Default, Inverse and Colored follow the
    // mode, while AlwaysWhite and AlwaysBlack do not.
    val colors = AppTheme2.colors
    val color = when (variant) {
        ThemeVariant.Default -> colors.text.primary
        // Inverse uses the main background colour as the text colour: white in the light set and
        // near-black in the dark one.
        ThemeVariant.Inverse -> colors.background.main
        ThemeVariant.Colored -> colors.brand.primary
        ThemeVariant.AlwaysWhite -> Color.White
        ThemeVariant.AlwaysBlack -> Color.Black
    }
    // Only LocalContentColor changes here; LocalThemeColors keeps the value provided above.
    CompositionLocalProvider(LocalContentColor provides color, content = content)
}
