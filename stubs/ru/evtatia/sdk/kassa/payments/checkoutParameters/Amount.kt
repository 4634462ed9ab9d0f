// Stand-in for the YooKassa checkout in this build: a sum of money to pay.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal
import java.util.Currency

data class Amount(val value: BigDecimal, val currency: Currency)
