package ru.evtatia.sdk.auth.select.presentation

sealed interface SelectAccountUiState {
    data object Content : SelectAccountUiState
}

/** A row of the account list. */
internal sealed class SelectAccountItem
