/*
 * Loads through the amount use case, cast to AmountUseCaseImpl, passing the AmountState amount and
 * flag.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class AmountLoadInvoker(
    private val dependencies: AuthDependencies,
    private val state: AuthState
) {
    /**
     * Both casts throw ClassCastException if the dependency or state has another runtime type.
     */
    suspend operator fun invoke(): Any? = (dependencies.amountUseCase as AmountUseCaseImpl).execute((state as AmountState).amount, state.flag)
}
