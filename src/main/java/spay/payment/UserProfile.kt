/*
 * Carries a payment mode as a BaseErrorEvent, with data-class equality and toString.
 */
package spay.payment

internal data class UserProfile(
    val mode: PaymentMode
) : BaseErrorEvent()
