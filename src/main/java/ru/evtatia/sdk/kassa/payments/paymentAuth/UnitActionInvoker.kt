package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * Holds no state, so every call sends the same AuthEffect.
 */
class UnitActionInvoker(
    private val dependencies: AuthDependencies
) {
    // The handler's result is discarded; the invoker always completes with Unit.
    suspend operator fun invoke() {
        dependencies.unitEffect(AuthEffect)
    }
}
