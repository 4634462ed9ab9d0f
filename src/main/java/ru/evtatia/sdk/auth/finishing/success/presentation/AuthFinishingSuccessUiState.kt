/*
 * Screen-side state of the finishing screen, with each failure turned into text by the resource
 * mapper.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface AuthFinishingSuccessUiState {
    data object Progress : AuthFinishingSuccessUiState
    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState
    /**
     * Both error kinds expose failure, so the screen can read the text from either one through
     * this single type.
     */
    sealed interface Error : AuthFinishingSuccessUiState {
        val failure: String
        data class ErrorAccount(override val failure: String) : Error
        data class ErrorAcquire(override val failure: String) : Error
    }
}

/**
 * Maps case by case. Only the two error states go through resourceMapper; Progress and Content
 * pass through as they are.
 */
fun AuthFinishingSuccess.State.mapToUiState(resourceMapper: ResourceMapper): AuthFinishingSuccessUiState = when (this) {
    AuthFinishingSuccess.State.Progress -> AuthFinishingSuccessUiState.Progress
    is AuthFinishingSuccess.State.Content -> AuthFinishingSuccessUiState.Content(applicationInfo)
    is AuthFinishingSuccess.State.ErrorAccount -> AuthFinishingSuccessUiState.Error.ErrorAccount(resourceMapper.map(failure))
    is AuthFinishingSuccess.State.ErrorAcquire -> AuthFinishingSuccessUiState.Error.ErrorAcquire(resourceMapper.map(failure))
}
