// Stand-in for the SBER ID sign-in (a sign-in service that can't be had here): it shows nothing and
// finishes at once with RESULT_CANCELED. Its intent carries the OAuth state (EXTRA_STATE) that a
// sign-in answers with; a test plays a sign-in by handing the caller a RESULT_OK result with the
// answer's URI itself.
package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters

class SberIdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_STATE = "ru.evtatia.sdk.auth.socialAccounts.sberId.STATE"

        @Suppress("UNUSED_PARAMETER")
        fun createIntent(
            context: Context,
            config: Config,
            sberAuthorization: SberOauthCodeParameters,
            returnUrl: String,
            dialogTextExtra: String?,
        ): Intent = Intent(context, SberIdActivity::class.java).putExtra(EXTRA_STATE, sberAuthorization.state)
    }
}
