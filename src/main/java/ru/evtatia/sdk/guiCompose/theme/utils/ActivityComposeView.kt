/*
 * Wraps Compose content in AppTheme and tints the hosting activity's window bars to the theme
 * background. fragmentComposeView routes its content through ActivityComposeView, so fragments get
 * the same theme and window coloring.
 */
package ru.evtatia.sdk.guiCompose.theme.utils

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle

@Composable
fun ActivityComposeView(style: ComposeStyle?, content: @Composable () -> Unit) {
    // A null style falls back to the light theme.
    val isDarkColor = style?.isDark ?: false
    AppTheme(isDarkColor = isDarkColor) {
        // Throws when no activity or window is available.
        val window = checkNotNull(LocalActivity.current?.window)
        val colorInt = AppTheme2.colors.background.main.toArgb()
        // SideEffect runs after each successful recomposition, so bar colors follow theme changes.
        SideEffect {
            window.setWindowColor(colorInt)
            window.navigationBarColor = colorInt
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // Light bar appearance means dark icons, used with the light theme.
                isAppearanceLightStatusBars = !isDarkColor
                isAppearanceLightNavigationBars = !isDarkColor
            }
        }
        content()
    }
}

fun fragmentComposeView(context: Context, style: ComposeStyle?, content: @Composable () -> Unit): ComposeView =
    ComposeView(context).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ActivityComposeView(style, content)
        }
    }
