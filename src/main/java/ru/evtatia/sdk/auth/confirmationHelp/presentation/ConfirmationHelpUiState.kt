/*
 * Turns the domain state into what the help screen draws; the texts and the help flag are not part
 * of the domain state, so the caller passes them in.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp

sealed interface ConfirmationHelpUiState {
    data object Init : ConfirmationHelpUiState
    data class Content(val title: String, val description: String, val isHelpEnabled: Boolean) : ConfirmationHelpUiState
}

fun ConfirmationHelp.State.mapToUiState(title: String, description: String, isHelpEnabled: Boolean): ConfirmationHelpUiState =
    when (this) {
        ConfirmationHelp.State.Content -> ConfirmationHelpUiState.Content(title, description, isHelpEnabled)
    }
