// Stand-in for the VK ID SDK's sign-in (not served here): it answers cancelled.
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import com.vk.superapp.core.SuperappConfig

/** How the app signs in with VK: with its [clientSecretKey]. */
class VkClientAuthLibConfig {
    data class AuthModelData(
        val clientSecretKey: String,
        val verifyInfo: VkClientLibverifyInfo,
        val isOAuthForGroups: Boolean,
    )
}

/** Phone verification by the SDK, which the app turns off. */
class VkClientLibverifyInfo private constructor(val enabled: Boolean) {
    companion object {
        fun disabled() = VkClientLibverifyInfo(false)
    }
}

/** What the SDK's sign-in screens show of the app. */
data class VkClientUiInfo(val icon: Drawable, val title: String)

/** A VK sign-in's result: the [token] to bind with, and the user's device [uuid]. */
data class VkSilentAuthInfo(val token: String, val uuid: String)

object VkClientAuthLib {
    /** Signs in with VK: the result, or null when the user cancelled (always, in this stand-in). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun authorize(
        context: Context,
        authModel: VkClientAuthLibConfig.AuthModelData,
        uiInfo: VkClientUiInfo,
        appInfo: SuperappConfig.AppInfo,
    ): VkSilentAuthInfo? = null
}
