/*
 * Submits c() of the wrapped state through dependencies.effect and returns the value that call
 * produces.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.h.a_2

class SubmitEffectInvoker(
    private val dependencies: AuthDependencies,
    private val state: a_2<AuthState>
) {
    suspend operator fun invoke(): Any = dependencies.effect(state.c())
}
