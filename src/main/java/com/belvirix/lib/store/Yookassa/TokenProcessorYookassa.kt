package com.belvirix.lib.store.Yookassa

import org.norvanex.lib.NorvanexEngine

import ru.evtatia.sdk.kassa.payments.Checkout

/**
 * Picks test or live credentials for each call and starts a tokenization screen for an in-app
 * item's price; results come back through _tokenhandler to the TokenOperations given to
 * setCallback.
 */
class TokenProcessorYookassa(val merchantToken: String, val merchantTokenTest: String,
                             val shortId: String, val shortIdTest: String,
                             val clientId: String, val clientIdTest: String) {
    private val _merchantToken = merchantToken
    private val _merchantTokenTest = merchantTokenTest
    private val _shortId = shortId
    private val _shortIdTest = shortIdTest
    private val _clientId = clientId
    private val _clientIdTest = clientIdTest

    private val _paymentParametersFactory = PaymentParametersFactory()
    private val _tokenhandler = TokenHandler()
    /**
     * Holds the item of the pending tokenization from Tokenize until the next success or failure,
     * which clears it.
     */
    private var _inAppInfo : InAppInfo? = null
    private var _tokenOperations: TokenOperations? = null

    private fun createTokenOperationsCallback(): TokenOperations {
        // Sends the handler's results to tokenSuccess and tokenFail; the InAppInfo the handler
        // passes is ignored in favor of _inAppInfo.
        return object : TokenOperations {
            override fun onTokenSuccess(token: String, inAppInfo : InAppInfo?) {
                tokenSuccess(token)
            }

            override fun onTokenFail(error: String, token: String) {
                tokenFail(error, token)
            }
        }
    }

    private fun tokenFail(error: String, token: String) {
        // If setCallback was never called, the safe call drops the failure, but _inAppInfo is
        // still cleared.
        _tokenOperations?.onTokenFail(error, token)
        _inAppInfo = null
    }

    private fun tokenSuccess(token: String) {
        // _inAppInfo is read before it is cleared; clearing it first would hand the listener null.
        _tokenOperations?.onTokenSuccess(token, _inAppInfo,)
        _inAppInfo = null
    }

    fun Tokenize(isTest: Boolean, title: String, subTitle: String, inAppInfo: InAppInfo?) {
        if (inAppInfo != null){
            _inAppInfo = inAppInfo
            // The single isTest flag picks all three credentials, so test and live values are
            // never mixed in one request.
            val paymentParameters = _paymentParametersFactory.createPaymentParameters(title, subTitle,
                    inAppInfo.Price, getMerchantToken(isTest), getShortId(isTest), getClientId(isTest))
            val intent = Checkout.createTokenizeIntent(NorvanexEngine.getActivity(), paymentParameters)
            // 27316 is the request code of the tokenization result
            NorvanexEngine.getActivity().startActivityForResult(intent, 27316)
        } else {
            // A null item fails at once with an empty token, and no activity is started.
            tokenFail("inApp info is null","")
        }
    }

    /**
     * Calling this again replaces both the outer listener and the handler's callback.
     */
    fun setCallback(tokenOperations: TokenOperations){
        _tokenOperations = tokenOperations
        _tokenhandler.setCallback(createTokenOperationsCallback())
    }

    private fun getClientId(isTest: Boolean): String {
        return if (isTest){
            _clientIdTest
        } else {
            _clientId
        }
    }

    private fun getMerchantToken(isTest: Boolean): String {
        return if (isTest){
            _merchantTokenTest
        } else {
            _merchantToken
        }
    }

    private fun getShortId(isTest: Boolean): String {
        return if (isTest){
            _shortIdTest
        } else {
            _shortId
        }
    }

}
