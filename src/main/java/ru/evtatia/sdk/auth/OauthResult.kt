package ru.evtatia.sdk.auth

/** What came of signing in with a social account (OAuth). */
class OauthResult {
    /** Whether the social account got linked to the account being made. */
    enum class OauthLinkStatus { LINKED, NOT_LINKED }
}
