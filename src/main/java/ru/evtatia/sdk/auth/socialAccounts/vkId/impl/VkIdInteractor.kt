package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

internal interface VkIdInteractor {
    /**
     * Produces the action that either starts the VK ID SDK or cancels the flow.
     */
    suspend fun initVkSdk(context: Context): VkId.Action
}
