// Stand-in for the YooKassa checkout in this build: the ways to pay the game offers.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class PaymentMethodType {
    BANK_CARD
}
