/*
 * Copies the password entry state field for field into the screen's UI state, adding nothing;
 * progress, the typed password and the wrong-password error pass through unchanged.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter

sealed interface PasswordEnterUiState {
    data class Content(val isProgress: Boolean, val password: String = "", val error: FeatureFailure? = null) : PasswordEnterUiState
}

fun PasswordEnter.State.mapToUiState(): PasswordEnterUiState.Content = when (this) {
    is PasswordEnter.State.Content -> PasswordEnterUiState.Content(isProgress, password, error)
}
