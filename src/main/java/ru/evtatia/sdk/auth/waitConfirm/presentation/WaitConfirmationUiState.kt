package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

sealed interface WaitConfirmationUiState {
    data class Content(
        val estimation: OffsetDateTime?,
        val secondsLeft: Long = estimation?.let { Duration.between(OffsetDateTime.now(), it).seconds.coerceAtLeast(0) } ?: 0L,
    ) : WaitConfirmationUiState
}

fun mapToUiState(state: WaitConfirmation.State): WaitConfirmationUiState = when (state) {
    is WaitConfirmation.State.Content -> WaitConfirmationUiState.Content(state.estimation, state.secondsLeft)
}
