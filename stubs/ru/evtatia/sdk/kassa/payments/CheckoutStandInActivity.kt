// Stand-in for the YooKassa checkout screens in this build: shows nothing and finishes at once,
// with RESULT_CANCELED, or with RESULT_OK and a payment token while Checkout.paidForTests is on.
package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import java.util.UUID

class CheckoutStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Checkout.paidForTests) {
            val token = "stand-in-payment-token-" + UUID.randomUUID()
            setResult(RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, token))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
