package spay.payment

/** Holds the SDK's component, which the host creates before it opens a payment screen. */
object ComponentHolder {
    @JvmStatic
    var component: SPayComponent? = null
}
