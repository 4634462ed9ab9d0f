/*
 * UI model of the accept-terms screen: only Progress maps to isProgress true, and Content maps to
 * false.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

sealed interface AcceptTermsUiState {
    data class Content(val isProgress: Boolean) : AcceptTermsUiState
}

internal fun AcceptTerms.State.mapToUiState() = AcceptTermsUiState.Content(isProgress = this == AcceptTerms.State.Progress)
