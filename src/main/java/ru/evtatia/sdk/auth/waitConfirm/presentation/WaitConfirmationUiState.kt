/*
 * Mirrors the domain wait state for the sheet; mapToUiState copies both estimation and
 * secondsLeft.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ui.compose.secondsUntil
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

sealed interface WaitConfirmationUiState {
    /**
     * secondsLeft defaults to a fresh count from secondsUntil when none is given; mapToUiState
     * always passes the domain's count instead.
     */
    data class Content(
        val estimation: OffsetDateTime?,
        val secondsLeft: Long = secondsUntil(estimation),
    ) : WaitConfirmationUiState
}

fun mapToUiState(state: WaitConfirmation.State): WaitConfirmationUiState = when (state) {
    is WaitConfirmation.State.Content -> WaitConfirmationUiState.Content(state.estimation, state.secondsLeft)
}
