/*
 * Turns the domain state and an already resolved failure text into what the screen draws.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

internal sealed interface AuthFinishingFailureUiState {
    data object Init : AuthFinishingFailureUiState
    data class Content(val failure: String, val showSupportButton: Boolean) : AuthFinishingFailureUiState
}

/**
 * This never yields Init, and a new domain state case needs a branch here before the code
 * compiles.
 */
internal fun mapToUiState(state: AuthFinishingFailure.State, failure: String): AuthFinishingFailureUiState =
    when (state) {
        is AuthFinishingFailure.State.Content -> AuthFinishingFailureUiState.Content(failure, state.showSupportButton)
    }
