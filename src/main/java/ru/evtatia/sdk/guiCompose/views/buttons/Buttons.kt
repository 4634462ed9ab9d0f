/*
 * Two themed Material buttons share one content composable. PrimaryButton and SecondaryButton each
 * turn isProgress into a disabled button, so no click gets through while a spinner replaces the
 * text. Both keep a 48dp minimum height and the theme's basic shape.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.ThemeShape

/** The kit's main action button: filled with the brand colour; with [isProgress] a spinner, no click. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isProgress: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = AppTheme2.colors
    // Because enabled is passed as enabled && !isProgress, a progress state also takes the
    // disabled colours: enabled true with isProgress true gives a surfaceUp background behind the
    // brand spinner.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled && !isProgress,
        shape = ThemeShape.basic,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.brand.primary,
            contentColor = colors.accent.contrast,
            disabledBackgroundColor = colors.surface.surfaceUp,
            disabledContentColor = colors.accent.disabled,
        ),
        contentPadding = PaddingValues(horizontal = AppTheme2.dimens.spaceM),
    ) {
        ButtonContent(text, isProgress)
    }
}

/** The kit's secondary button: outlined, brand-coloured text; with [isProgress] a spinner, no click. */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isProgress: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = AppTheme2.colors
    // The border colour follows enabled alone, so during progress the border stays brand-coloured
    // although the button is disabled. No contentPadding is passed, so the library's default
    // padding applies here, unlike PrimaryButton.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled && !isProgress,
        shape = ThemeShape.basic,
        border = BorderStroke(AppTheme2.dimens.borderWidth, if (enabled) colors.brand.primary else colors.surface.surfaceUp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colors.background.main,
            contentColor = colors.brand.primary,
            disabledContentColor = colors.accent.disabled,
        ),
    ) {
        ButtonContent(text, isProgress)
    }
}

/** A button's content: its text, or with [isProgress] a brand-coloured spinner. */
@Composable
private fun ButtonContent(text: String, isProgress: Boolean) {
    // The spinner is iconSize24 with a 2dp stroke in brand colour. The text uses titleSecondary
    // with no colour of its own, so it takes the content colour that the enclosing button sets.
    if (isProgress) CircularProgressIndicator(Modifier.size(AppTheme2.dimens.iconSize24), AppTheme2.colors.brand.primary, 2.dp)
    else Text(text = text, style = AppTheme2.typography.titleSecondary)
}
