package spay.payment

/** The SDK's component: the payment screens are injected from its core. */
class SPayComponent {
    val coreComponent = CoreComponent()
}
