/*
 * Turns the nickname feature state into screen state, copying newNickname from both the Content
 * and the Progress cases, so the entered text stays on screen while a request runs.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.Nickname

internal fun Nickname.State.mapToUiState(): NicknameUiState.Content {
    return when (val state = this) {
        is Nickname.State.Content -> {
            NicknameUiState.Content(
                isProgress = false,
                nickname = state.newNickname
            )
        }
        is Nickname.State.Progress -> {
            // Only isProgress differs from the Content branch.
            NicknameUiState.Content(
                isProgress = true,
                nickname = state.newNickname
            )
        }
    }
}
