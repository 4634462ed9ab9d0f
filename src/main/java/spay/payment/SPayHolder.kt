package spay.payment

/** Holds the payment's current selection, which the SDK's user (the payment flow) sets before it opens a payment screen. */
object SPayHolder {
    @JvmStatic
    var currentSelection: PaymentSelection? = null
}

/** The selected payment: its security decline is the denial that the fraud-deny screen shows. */
class PaymentSelection(val securityDecline: SecurityDecline)

/** A security check's decline of the payment, with the title and message the fraud-deny screen shows. */
class SecurityDecline(private val title: String, private val message: String) {
    internal fun provide() = FraudDenyState(title, message)
}
