/*
 * Picks the navigation destination for a process's type and packs the process's id, type and
 * expiry time as its arguments.
 */
package ru.evtatia.sdk.auth.router

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess

/** The screen that a process's next step is shown on, with the process as its arguments. */
class ProcessMapper {
    fun map(process: AuthProcess): NavDirections = object : NavDirections {
        // Enrollment goes to password entry, registration to phone entry and password recovery to
        // email confirmation; any other type lands on the loading screen.
        override val actionId = when (process.processType) {
            ProcessType.ENROLLMENT -> R.id.authPasswordEnterFragment
            ProcessType.REGISTRATION -> R.id.authPhoneEnterFragment
            ProcessType.PASSWORD_RECOVERY -> R.id.authEmailConfirmFragment
            else -> R.id.authLoadingFragment
        }
        override val arguments = bundleOf(
            "processId" to process.processId,
            "processType" to process.processType,
            "expireAt" to process.expireAt,
        )
    }
}
