/*
 * Saves through AmountUseCaseImpl.execute with the AmountState amount and flag, and returns
 * whatever that call yields.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class AmountSaveInvoker(
    private val dependencies: AuthDependencies,
    private val state: AuthState
) {
    suspend operator fun invoke(): Any? = (dependencies.amountUseCase as AmountUseCaseImpl).execute((state as AmountState).amount, state.flag)
}
