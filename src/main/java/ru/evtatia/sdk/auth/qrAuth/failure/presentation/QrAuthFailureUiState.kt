/*
 * Builds the screen's UI state by pairing the contract's single Content state, which carries no
 * data, with a failure supplied from outside; that failure is null when the cause is unknown.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract

internal sealed interface QrAuthFailureUiState {
    /** [failure] is why the sign-in failed, when it is known. */
    data class Content(val failure: Failure?) : QrAuthFailureUiState
}

internal fun mapToUiState(state: QrAuthFailureContract.State, failure: Failure?): QrAuthFailureUiState.Content =
    when (state) {
        QrAuthFailureContract.State.Content -> QrAuthFailureUiState.Content(failure)
    }
