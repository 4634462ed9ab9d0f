package com.belvirix.lib.store.Yookassa

/**
 * Outcome of a tokenization: the payment token with the purchase it was made for, or an error.
 */
interface TokenOperations {
    fun onTokenSuccess(token: String, inAppInfo: InAppInfo?)

    fun onTokenFail(error: String, token: String)
}
