/*
 * Error event that pairs a bonuses-payment API error with its PaymentCaller.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class ShowPayBonusesError(
    val sPayApiError: ErrorEntity,
    val caller: PaymentCaller
) : BaseErrorEvent()
