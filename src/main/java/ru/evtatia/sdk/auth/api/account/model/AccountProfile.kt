package ru.evtatia.sdk.auth.api.account.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * The profile of a signed-in account: its contacts, the social accounts linked to it, whether it
 * takes the offers by e-mail, and the [changes] of its contacts that were not shown yet.
 */
data class AccountProfile(
    val login: String,
    val displayName: String?,
    val email: String?,
    val phone: String?,
    val marketingAccepted: Boolean,
    val linkedServices: Set<OauthServiceProvider>,
    val changes: List<ProfileChange> = emptyList(),
)

/** A contact of the account that a change process has set. */
sealed interface ProfileChange {
    /** The e-mail became [email]; the account had one before if [hadEmail]. */
    data class EmailChanged(val email: String, val hadEmail: Boolean) : ProfileChange

    data class PhoneChanged(val phone: String) : ProfileChange
}
