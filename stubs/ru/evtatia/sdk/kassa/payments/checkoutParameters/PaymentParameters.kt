// Stand-in for the YooKassa checkout in this build: what a tokenization is asked to pay, and to whom.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val allowedPaymentMethods: Set<PaymentMethodType>
)
