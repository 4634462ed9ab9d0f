/*
 * Maps the OAuth not-found state to what its screen draws.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

internal sealed interface OauthNotFoundUiState {
    data class Content(val isRegistrationProgress: Boolean, val isLoginProgress: Boolean) : OauthNotFoundUiState
}

/**
 * The two progress flags are copied as they are, and the when covers every State kind.
 */
internal fun OauthNotFound.State.mapToUiState(): OauthNotFoundUiState.Content = when (this) {
    is OauthNotFound.State.Content -> OauthNotFoundUiState.Content(isRegistrationProgress, isLoginProgress)
}
