// Stand-in for the YooKassa checkout in this build. It answers unpaid: both checkout screens are
// CheckoutStandInActivity, which finishes at once with RESULT_CANCELED unless a test has turned
// paidForTests on; then it returns RESULT_OK with a payment token.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

object Checkout {
    /** Extra of the stand-in screen's RESULT_OK data that holds the payment token. */
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.PAYMENT_TOKEN"

    /** Test hook, off by default: while on, the stand-in screen returns RESULT_OK with a token. */
    @JvmStatic
    @Volatile
    var paidForTests: Boolean = false

    @JvmStatic
    fun createTokenizeIntent(context: Context, paymentParameters: PaymentParameters): Intent =
        Intent(context, CheckoutStandInActivity::class.java)

    @JvmStatic
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String
    ): Intent = Intent(context, CheckoutStandInActivity::class.java)

    /** Reads the token of a RESULT_OK data intent; an intent without one gives an empty token. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(data.getStringExtra(EXTRA_PAYMENT_TOKEN) ?: "")
}
