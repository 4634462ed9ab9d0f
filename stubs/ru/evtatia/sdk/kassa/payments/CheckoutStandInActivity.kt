// Stand-in for the YooKassa checkout screens in this build: shows nothing and finishes at once with
// RESULT_CANCELED (unpaid).
package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.os.Bundle

class CheckoutStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
