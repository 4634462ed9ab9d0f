package com.belvirix.lib.store.Yookassa

/**
 * Outcome of a 3-D Secure confirmation for a secured purchase.
 */
interface SecureOperations {
    fun OnSuccess(securedPurchase: SecuredPurchase)

    fun onFailed(securedPurchase: SecuredPurchase)

    fun onCanceled(securedPurchase: SecuredPurchase)
}
