/*
 * Contract for the email confirmation flow, where each suspend operation, from starting a session
 * to submitting or checking a code, yields an EmailConfirm.Action.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

interface EmailConfirmInteractor {
    suspend fun startAuthSession(
        processId: String,
    ): EmailConfirm.Action

    suspend fun confirmCode(
        processId: String,
        code: String,
        attemptsLeft: Int,
    ): EmailConfirm.Action

    suspend fun validateCode(
        confirmCode: String,
        validCodeLength: Int,
    ): EmailConfirm.Action
}
