package ru.evtatia.sdk.auth.socialAccounts.vkId

import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters

/** Contract of the VK ID sign-in screen: progress while the VK ID SDK signs in, then its result. */
interface VkId {
    sealed interface State {
        data object Progress : State
    }

    sealed interface Action {
        /** The SDK is set up: sign in with [params]. */
        data class Init(val params: VkIdSdkParameters) : Action
        data class Success(val silentToken: String, val uuid: String) : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        /** Signed in with VK: the caller binds with [silentToken] and [uuid]. */
        data class Success(val silentToken: String, val uuid: String) : Effect
        data object Cancel : Effect
    }
}
