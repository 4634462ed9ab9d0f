package ru.evtatia.sdk.auth.login.presentation

internal sealed interface LoginEnterUiState {
    /**
     * The empty default login keeps the action button disabled until something is typed.
     */
    data class Content(
        val isProgress: Boolean,
        val login: String = "",
    ) : LoginEnterUiState
}
