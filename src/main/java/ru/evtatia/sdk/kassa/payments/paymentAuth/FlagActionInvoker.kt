/*
 * Calls the flag use case, cast to FlagUseCaseImpl, with null and the FlagState flag.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class FlagActionInvoker(
    private val dependencies: AuthDependencies,
    private val state: AuthState
) {
    suspend operator fun invoke(): Any? = (dependencies.flagUseCase as FlagUseCaseImpl).execute(null, (state as FlagState).flag)
}
