/*
 * Declares the SMS confirmation steps (length check, code confirmation, session start), each
 * suspending and returning an SmsConfirm.Action.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

interface SmsConfirmInteractor {

    suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): SmsConfirm.Action
    suspend fun startAuthSession(processId: String): SmsConfirm.Action
}
