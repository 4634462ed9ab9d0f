/*
 * Shows NicknameScreen in the IDE preview with a fixed, non-progress Content state, an empty
 * keyboard channel and no-op callbacks, so the layout can be checked without a view model.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R

@Composable
@Suppress("unused")
@Preview
private fun NicknameScreenPreview() {
    // Each callback sits in remember, so recomposition reuses the same lambda instance.
    NicknameScreen(
        uiState = NicknameUiState.Content(
            isProgress = false,
            nickname = "John"
        ),
        keyboardState = remember { Channel() },
        title = stringResource(R.string.auth_nickname_title_change_name),
        onNicknameChange = remember { {} },
        onBack = remember { {} },
        onDeclineClick = remember { {} }
    )
}
