/*
 * Passes the value from c() on the wrapped state to dependencies.effect and returns its result.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.h.a_2

class CancelEffectInvoker(
    private val dependencies: AuthDependencies,
    private val state: a_2<AuthState>
) {
    suspend operator fun invoke(): Any = dependencies.effect(state.c())
}
