/*
 * Listens for activity results from a shared dispatcher and, for the 3-D Secure request code, maps
 * the result code to success, cancellation or failure on the given SecureOperations. It subscribes
 * itself on construction, so creating one is enough to start receiving results.
 */
package com.belvirix.lib.store.Yookassa

import android.app.Activity
import android.content.Intent

import com.daldara.lib.system.ActivityResultDispatcher
import com.daldara.lib.system.ActivityResultHandler

class Secure3DHandler(secureOperations: SecureOperations) : ActivityResultHandler {

    private var secureOperationsHandler: SecureOperations;

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode){
            // Request code used by Secure3D.start3DSecure
            20450 -> {
                // Result codes other than these three trigger no callback. Each callback gets a
                // new empty SecuredPurchase, and the intent data is never read.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        secureOperationsHandler.OnSuccess(SecuredPurchase())
                    }
                    Activity.RESULT_CANCELED -> {
                        secureOperationsHandler.onCanceled(SecuredPurchase())
                    }
                    // Confirmation error
                    1 -> {
                        secureOperationsHandler.onFailed(SecuredPurchase())
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data)
    }

    init {
        // The target is assigned before subscribing, so a result dispatched right away already has
        // a receiver.
        secureOperationsHandler = secureOperations
        ActivityResultDispatcher.getInstance().subscribe(this)
    }
}
