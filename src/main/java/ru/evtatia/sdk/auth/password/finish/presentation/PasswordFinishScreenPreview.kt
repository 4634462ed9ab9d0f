package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import lb.b
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Preview
@Composable
private fun PasswordFinishScreenContentPreview() {
    // Kept across recompositions so the slots state is not recreated each time the preview
    // redraws.
    val state = remember { b() }
    AppTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            slotsState = state,
            onSendEmail = {},
            onTerms = {},
        )
    }
}

/**
 * Same setup as the Content preview, with the Login state and no-op callbacks.
 */
@Preview
@Composable
private fun PasswordFinishScreenLoginPreview() {
    val state = remember { b() }
    AppTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            slotsState = state,
            onSendEmail = {},
            onTerms = {},
        )
    }
}
