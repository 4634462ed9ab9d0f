package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** One rule of a password: its [text], marked as met when [isValid]. */
@Composable
fun ValidateTextView(text: String, isValid: Boolean, place: Modifier = Modifier) {
    Text(
        text = (if (isValid) "✓ " else "• ") + text,
        modifier = place,
        style = AppTheme2.typography.subtitle,
        color = if (isValid) AppTheme2.colors.brand.primary else AppTheme2.colors.text.secondary,
    )
}
