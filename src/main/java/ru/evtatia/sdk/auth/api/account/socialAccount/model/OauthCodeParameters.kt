package ru.evtatia.sdk.auth.api.account.socialAccount.model

/**
 * What a provider's sign-in is started with when a social account is being linked; the provider
 * answers with an OAuth code and the same [state], which ties the answer to its process.
 */
sealed interface OauthCodeParameters {
    val state: String
}

data class SberOauthCodeParameters(override val state: String) : OauthCodeParameters

data class VkOauthCodeParameters(override val state: String) : OauthCodeParameters

data class EsiaOauthCodeParameters(override val state: String) : OauthCodeParameters
