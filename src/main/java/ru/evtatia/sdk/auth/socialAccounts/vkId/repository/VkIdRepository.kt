package ru.evtatia.sdk.auth.socialAccounts.vkId.repository

import android.content.Context
import ru.evtatia.sdk.auth.R

internal interface VkIdRepository {
    /** The app's VK client secret, or null when the app has none. */
    fun getClientSecretKey(): String?
}

/** Reads the secret from the app's resources (`vk_client_secret`). */
internal class VkIdRepositoryImpl(private val context: Context) : VkIdRepository {
    override fun getClientSecretKey(): String? = context.getString(R.string.vk_client_secret).ifBlank { null }
}
