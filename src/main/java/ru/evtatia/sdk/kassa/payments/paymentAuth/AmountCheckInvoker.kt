/*
 * Runs the amount use case as AmountUseCaseImpl with the AmountState amount and flag, returning
 * its result.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class AmountCheckInvoker(
    private val dependencies: AuthDependencies,
    private val state: AuthState
) {
    suspend operator fun invoke(): Any? = (dependencies.amountUseCase as AmountUseCaseImpl).execute((state as AmountState).amount, state.flag)
}
