/*
 * Maps the failure screen's domain state to what the screen draws, one case to one case.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure

internal sealed interface OauthFailureUiState {
    data object Content : OauthFailureUiState
}

internal fun OauthFailure.State.mapToUiState(): OauthFailureUiState = when (this) {
    OauthFailure.State.Content -> OauthFailureUiState.Content
}
