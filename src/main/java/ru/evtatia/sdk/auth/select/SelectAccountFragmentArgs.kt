/*
 * Stores the account selection step's arguments in a Bundle and reads them back under the same
 * keys.
 */
package ru.evtatia.sdk.auth.select

import android.os.Bundle
import androidx.core.os.bundleOf
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account

/** The arguments of [SelectAccountFragment], as its navigation destination takes them. */
data class SelectAccountFragmentArgs(
    val processId: String,
    val processType: ProcessType,
    val accounts: Array<Account>,
    val prefilledEmail: String? = null,
    val expireAt: OffsetDateTime? = null,
    val shouldRegistrationBeAddedToBackstack: Boolean = true,
) {
    /**
     * The accounts are put in as an ArrayList, which fromBundle reads back with getSerializable
     * and turns into an array again.
     */
    fun toBundle(): Bundle = bundleOf(
        "processId" to processId,
        "processType" to processType,
        "accounts" to ArrayList(accounts.asList()),
        "prefilledEmail" to prefilledEmail,
        "expireAt" to expireAt,
        "shouldRegistrationBeAddedToBackstack" to shouldRegistrationBeAddedToBackstack,
    )

    companion object {
        // A missing processId throws from requireNotNull. A missing flag reads as true, the same
        // as the constructor default, and a missing expireAt reads as null.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle) = SelectAccountFragmentArgs(
            processId = requireNotNull(bundle.getString("processId")),
            processType = bundle.getSerializable("processType") as ProcessType,
            accounts = (bundle.getSerializable("accounts") as ArrayList<Account>).toTypedArray(),
            prefilledEmail = bundle.getString("prefilledEmail"),
            expireAt = bundle.getSerializable("expireAt") as OffsetDateTime?,
            shouldRegistrationBeAddedToBackstack = bundle.getBoolean("shouldRegistrationBeAddedToBackstack", true),
        )
    }
}
