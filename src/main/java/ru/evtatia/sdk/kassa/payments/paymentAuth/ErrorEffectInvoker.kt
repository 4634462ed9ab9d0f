/*
 * Calls dependencies.effect with c() of the wrapped state and returns the effect's result.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.h.a_2

class ErrorEffectInvoker(
    private val dependencies: AuthDependencies,
    private val state: a_2<AuthState>
) {
    suspend operator fun invoke(): Any = dependencies.effect(state.c())
}
