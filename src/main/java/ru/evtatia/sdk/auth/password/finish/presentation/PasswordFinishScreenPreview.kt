/*
 * Renders the password-finish screen in each of its two UI states for the Compose design-time
 * preview, each wrapped in the app theme with the shared palette. Each preview passes a notice
 * channel that nothing sends into and empty callbacks, so no notice appears and back or action
 * taps do nothing.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun PasswordFinishScreenContentPreview() {
    // Kept across recompositions so the notice channel is not recreated each time the preview
    // redraws.
    val state = remember { Channel<Notice>() }
    AppTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            notices = state,
            onBack = {},
            onActionClick = {},
        )
    }
}

/**
 * Same setup as the content preview, differing only in passing the Login state.
 */
@Preview
@Composable
private fun PasswordFinishScreenLoginPreview() {
    val state = remember { Channel<Notice>() }
    AppTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            notices = state,
            onBack = {},
            onActionClick = {},
        )
    }
}
