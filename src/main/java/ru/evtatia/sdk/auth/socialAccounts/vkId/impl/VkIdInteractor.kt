package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters

internal interface VkIdInteractor {
    /**
     * Produces the action that either starts the VK ID SDK or cancels the flow.
     */
    suspend fun initVkSdk(context: Context): VkId.Action

    /** Signs in with the VK ID SDK set up with [params]: Success or Cancel. */
    suspend fun authorize(context: Context, params: VkIdSdkParameters): VkId.Action
}
