/*
 * Maps each domain password-finish state to its same-named screen state; the when has no else
 * branch, so it must cover every state.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import ru.evtatia.sdk.auth.password.finish.PasswordFinish

fun PasswordFinish.State.mapToUiState(): PasswordFinishUiState = when (this) {
    is PasswordFinish.State.Content -> PasswordFinishUiState.Content
    is PasswordFinish.State.Login -> PasswordFinishUiState.Login
}
