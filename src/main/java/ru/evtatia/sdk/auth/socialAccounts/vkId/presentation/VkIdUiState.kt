/*
 * Maps the domain state to what VkIdScreen draws; Progress is the only case on both sides.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

internal sealed interface VkIdUiState {
    data object Progress : VkIdUiState
}

internal fun mapToUiState(state: VkId.State): VkIdUiState = when (state) {
    VkId.State.Progress -> VkIdUiState.Progress
}
