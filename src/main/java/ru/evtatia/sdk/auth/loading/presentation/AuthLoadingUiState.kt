/*
 * Screen state of the loading screen, with the failure already turned into text.
 */
package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface AuthLoadingUiState {
    data object Progress : AuthLoadingUiState
    /**
     * The flag is private and is read through isSocialAccountFailure, yet it still counts in
     * equals and copy.
     */
    data class Error(val failure: String, private val isSocialAccount: Boolean) : AuthLoadingUiState {
        fun isSocialAccountFailure() = isSocialAccount
    }
}

fun mapToUiState(state: AuthLoading.State, resourceMapper: ResourceMapper): AuthLoadingUiState = when (state) {
    AuthLoading.State.Progress -> AuthLoadingUiState.Progress
    is AuthLoading.State.Error -> AuthLoadingUiState.Error(resourceMapper.map(state.failure), state.isSocialAccount)
}
