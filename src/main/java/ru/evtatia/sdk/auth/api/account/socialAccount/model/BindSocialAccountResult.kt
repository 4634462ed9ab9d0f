package ru.evtatia.sdk.auth.api.account.socialAccount.model

/** Whether the social account that the user signed in with was bound to the account. */
enum class BindSocialAccountResult { BOUND, NOT_BOUND }
