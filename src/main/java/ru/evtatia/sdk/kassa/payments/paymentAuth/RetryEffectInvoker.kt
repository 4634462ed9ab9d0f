/*
 * Returns the result of dependencies.effect applied to c() on the wrapped state.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.h.a_2

class RetryEffectInvoker(
    private val dependencies: AuthDependencies,
    private val state: a_2<AuthState>
) {
    suspend operator fun invoke(): Any = dependencies.effect(state.c())
}
