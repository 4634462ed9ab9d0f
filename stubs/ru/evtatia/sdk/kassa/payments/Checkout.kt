// Stand-in for the YooKassa checkout in this build. It answers unpaid: both checkout screens are
// CheckoutStandInActivity, which finishes at once with RESULT_CANCELED. Nothing here can pay; a
// test plays a paid checkout by handing the game's activity a RESULT_OK result itself.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

object Checkout {
    /** Extra of a RESULT_OK tokenization's data that holds the payment token. */
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.PAYMENT_TOKEN"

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
