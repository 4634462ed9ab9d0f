/*
 * Launches a 3-D Secure confirmation screen for a card payment and passes its outcome to the
 * caller's SecureOperations. The init block creates a Secure3DHandler with a private adapter. The
 * handler receives the activity result, and the adapter relays it to the stored callbacks with the
 * purchase given to start3DSecure, then marks the object available again. isAvailable is false
 * from a start3DSecure call until one of those callbacks runs, so callers can avoid starting
 * overlapping confirmations.
 */
package com.belvirix.lib.store.Yookassa

import org.norvanex.lib.NorvanexEngine

import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

class Secure3D(
    val shortId: String,
    val shortIdTest: String,
    val clientId: String,
    val clientIdTest: String,
    var secureOperations: SecureOperations
) {
    private val _shortId = shortId
    private val _shortIdTest = shortIdTest
    private val _clientId = clientId
    private val _clientIdTest = clientIdTest

    private var _isAvailable: Boolean

    private var _secure3DHandler: Secure3DHandler?
    private var _secureOperations : SecureOperations
    // Non-null so the callbacks below can pass it on; start3DSecure replaces it before any result.
    private var _securedPurchase: SecuredPurchase = SecuredPurchase()

    /**
     * Test mode picks the test client and shop identifiers, and start3DSecure passes the same flag
     * to both getters so the pair always matches.
     */
    private fun getClientId(isTest : Boolean) : String{
        if (isTest) return _clientIdTest
        return _clientId
    }

    private fun getShortId(isTest : Boolean) : String{
        if (isTest) return _shortIdTest
        return _shortId
    }

    val isAvailable : Boolean get() = _isAvailable

    /**
     * Availability is cleared and the purchase is stored before the screen launches, so the result
     * callbacks report this purchase.
     */
    fun start3DSecure(url: String, isTest: Boolean, securedPurchase: SecuredPurchase){
        _isAvailable = false
        _securedPurchase = securedPurchase

        val intent = Checkout.createConfirmationIntent(
            NorvanexEngine.getActivity().getApplicationContext(),
            url,
            PaymentMethodType.BANK_CARD,
            getClientId(isTest),
            getShortId(isTest)
        )

        // Request code matched by Secure3DHandler
        NorvanexEngine.getActivity().startActivityForResult(intent, 20450)
    }

    init {
        _isAvailable = true
        _secureOperations = secureOperations
        _secure3DHandler = Secure3DHandler(object : SecureOperations{
            override fun OnSuccess(securedPurchase: SecuredPurchase) {
                // The handler always passes a new empty SecuredPurchase, so the purchase stored by
                // start3DSecure is reported instead of the argument.
                _secureOperations.OnSuccess(_securedPurchase)
                _isAvailable = true
            }

            override fun onFailed(securedPurchase: SecuredPurchase) {
                _secureOperations.onFailed(_securedPurchase)
                _isAvailable = true
            }

            override fun onCanceled(securedPurchase: SecuredPurchase) {
                _secureOperations.onCanceled(_securedPurchase)
                _isAvailable = true
            }

        })
    }
}
