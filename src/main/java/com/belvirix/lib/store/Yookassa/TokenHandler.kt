/*
 * Turns tokenization checkout results into token callbacks. The handler subscribes itself to the
 * shared dispatcher on construction, and setCallback supplies the TokenOperations target. Until
 * that is set, results are dropped by the null-safe calls. An OK result with data yields the
 * payment token, while cancellation or missing data report a failure.
 */
package com.belvirix.lib.store.Yookassa

import android.app.Activity
import android.content.Intent

import com.daldara.lib.system.ActivityResultDispatcher
import com.daldara.lib.system.ActivityResultHandler

import org.norvanex.lib.NorvanexEngine

import ru.evtatia.sdk.kassa.payments.Checkout

class TokenHandler() : ActivityResultHandler{
    private var tokenOperations: TokenOperations? = null;

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode){
            // Tokenization request code
            27316 -> {
                // Result codes other than OK and CANCELED produce no callback at all.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        showToken(data)
                    }
                    Activity.RESULT_CANCELED -> {
                        showError()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data)
    }

    private fun showError() {
        // Failure always carries this fixed message and an empty string as the second argument.
        tokenOperations?.onTokenFail("TOKEN NOT CREATED","")
    }

    private fun showToken(data: Intent?) {
        val context = NorvanexEngine.getActivity().getApplicationContext();
        if (data != null) {
            // The SDK parses the returned intent into a tokenization result, whose paymentToken is
            // passed on with null as the second argument.
            val tokenizationResult = Checkout.createTokenizationResult(data);
            tokenOperations?.onTokenSuccess(tokenizationResult.paymentToken,null);
        } else {
            showError()
        }
    }

    init {
        ActivityResultDispatcher.getInstance().subscribe(this)
    }

    fun setCallback(tokenOperations: TokenOperations){
        this.tokenOperations = tokenOperations
    }
}
