/*
 * Turns the domain state of the e-mail entry into what the screen draws, with a failure mapped to
 * its text by ResourceMapper and no text when there is none.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface EmailEnterUiState {
    data class Content(val isProgress: Boolean, val emailIsValid: Boolean = false, val error: String? = null) : EmailEnterUiState
}

internal fun mapToUiState(state: EmailEnter.State, resourceMapper: ResourceMapper): EmailEnterUiState.Content {
    val content = state as EmailEnter.State.Content
    return EmailEnterUiState.Content(content.isProgress, content.isEmailValid, content.failure?.let(resourceMapper::map))
}
