/*
 * Builds checkout payment parameters from caller-supplied strings and a price: the price becomes a
 * ruble amount, saving the payment method is turned off, and bank card is the only allowed method.
 */
package com.belvirix.lib.store.Yookassa

import java.math.BigDecimal
import java.util.Currency

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod

class PaymentParametersFactory {
    fun createPaymentParameters(
        titleVal: String,
        subTitleVal: String,
        priceVal: Double,
        merchantTokenVal: String,
        shortIdVal: String,
        clientIdVal: String
    ): PaymentParameters {
        // BigDecimal.valueOf goes through the Double's string form, so 99.9 stays 99.9 rather than
        // the long binary expansion that the BigDecimal(Double) constructor would give.
        val priceValue = BigDecimal.valueOf(priceVal)
        val amount = Amount(priceValue, Currency.getInstance("RUB"))
        val savePaymentMethod = SavePaymentMethod.OFF
        val allowedPaymentMethods = setOf(PaymentMethodType.BANK_CARD)
        val title = titleVal
        val subtitle = subTitleVal
        // The merchant token becomes the client application key, and the short id becomes the shop
        // id.
        val clientApplicationKey = merchantTokenVal
        val shopId = shortIdVal
        return PaymentParameters(
            amount = amount,
            title = title,
            subtitle = subtitle,
            clientApplicationKey = clientApplicationKey,
            shopId = shopId,
            savePaymentMethod = savePaymentMethod,
            allowedPaymentMethods = allowedPaymentMethods
        )
    }
}
