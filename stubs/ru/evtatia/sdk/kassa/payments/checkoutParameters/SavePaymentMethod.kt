// Stand-in for the YooKassa checkout in this build: whether the payment method is kept for later.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class SavePaymentMethod {
    OFF
}
