/*
 * Maps the password creation state to what the screen draws. The three rule flags follow the first
 * password on every change. Both field flags stay true until isValidated is set, so field errors
 * appear only after a submit.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.password.create.PasswordCreate

sealed interface PasswordCreateUiState {
    /** The validity flags of the fields stay true until a submit is tried; the three rules show at once. */
    data class Content(
        val isProgress: Boolean,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
        val isValidLength: Boolean = false,
        val isValidLetters: Boolean = false,
        val isValidNumbersContains: Boolean = false,
    ) : PasswordCreateUiState
}

/**
 * For example, with isValidated set, first "abc1" and second "abc" give isValidSecondPassword
 * false. An empty second field is invalid even when the first is empty too.
 */
fun PasswordCreate.State.mapToUiState(): PasswordCreateUiState = when (this) {
    is PasswordCreate.State.Content -> PasswordCreateUiState.Content(
        isProgress = isProgress,
        firstPassword = firstPassword,
        secondPassword = secondPassword,
        isValidFirstPassword = !isValidated || PasswordCreate.isValid(firstPassword),
        isValidSecondPassword = !isValidated || (secondPassword.isNotEmpty() && secondPassword == firstPassword),
        isValidLength = PasswordCreate.isValidLength(firstPassword),
        isValidLetters = PasswordCreate.isValidLetters(firstPassword),
        isValidNumbersContains = PasswordCreate.isValidNumbers(firstPassword),
    )
}
