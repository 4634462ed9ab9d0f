/*
 * UI cases of the sign-in screen: signing in, or showing its body.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

sealed interface PasswordFinishUiState {
    data object Login : PasswordFinishUiState
    data object Content : PasswordFinishUiState
}
