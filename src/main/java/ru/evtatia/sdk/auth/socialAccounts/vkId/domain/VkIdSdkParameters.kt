package ru.evtatia.sdk.auth.socialAccounts.vkId.domain

import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig

/** What the VK ID SDK is started with. */
data class VkIdSdkParameters(
    val clientAuthInfo: VkClientAuthLibConfig.AuthModelData,
    val clientUiInfo: VkClientUiInfo,
    val appInfo: SuperappConfig.AppInfo,
)
