// Stand-in for the ESIA (Gosuslugi) sign-in (a sign-in service that can't be had here): it shows
// nothing and finishes at once with RESULT_CANCELED. A test plays a sign-in by handing the caller a
// RESULT_OK result with the answer's URI itself (the OAuth state to answer with is EXTRA_STATE).
package ru.evtatia.sdk.auth.socialAccounts.esia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters

class EsiaActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_STATE = "ru.evtatia.sdk.auth.socialAccounts.esia.STATE"

        @Suppress("UNUSED_PARAMETER")
        fun createIntent(context: Context, config: Config, oAuthParameters: EsiaOauthCodeParameters): Intent =
            Intent(context, EsiaActivity::class.java).putExtra(EXTRA_STATE, oAuthParameters.state)
    }
}
