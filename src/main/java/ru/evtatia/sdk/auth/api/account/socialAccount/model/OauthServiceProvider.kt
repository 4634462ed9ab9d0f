package ru.evtatia.sdk.auth.api.account.socialAccount.model

/** A service whose account a user can sign in with and link to the account (OAuth). */
enum class OauthServiceProvider { SBER, VK, ESIA }
