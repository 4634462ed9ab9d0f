/*
 * Holds the login screen's UI state and maps the domain LoginEnter state onto it.
 */
package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.login.LoginEnter

internal sealed interface LoginEnterUiState {
    /**
     * An empty default login leaves the action button disabled.
     */
    data class Content(
        val isProgress: Boolean,
        val login: String = "",
    ) : LoginEnterUiState
}

internal fun LoginEnter.State.mapToUiState(): LoginEnterUiState.Content = when (this) {
    is LoginEnter.State.Content -> LoginEnterUiState.Content(isProgress = isProgress, login = login)
}
