/*
 * Turns typed input and AuthenticatorRepository results into SmsConfirm.Action values for an SMS
 * confirmation flow. checkCode decides locally whether the code is complete, while confirmCode and
 * startAuthSession call the repository and fold its Result into success or failure actions.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionSms
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class SmsConfirmInteractorImpl(
    private val repository: AuthenticatorRepository
) : SmsConfirmInteractor {

    override suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action {

        // Only an exact length match leads to confirmation: with codeLength 6, "1234" gives
        // UpdateCode and "123456" gives ConfirmCode.
        return if (code.length == codeLength)
            SmsConfirm.Action.ConfirmCode(code)
        else
            SmsConfirm.Action.UpdateCode(code)
    }

    /**
     * Only InvalidSecretFailure costs an attempt, so 3 left becomes 2. Any other
     * RulesViolationFailure keeps the count, and every remaining failure becomes TechnicalFail.
     */
    override suspend fun confirmCode(
        processId: String,
        code: String,
        attemptsLeft: Int
    ): SmsConfirm.Action =

        repository.checkAuthSession(processId, code).fold(
            onSuccess = { SmsConfirm.Action.ConfirmSuccess },
            onFailure = { error ->
                val failure = error as Failure
                when (failure) {
                    is RulesViolationFailure.InvalidSecretFailure -> SmsConfirm.Action.ConfirmFail(failure, attemptsLeft - 1)
                    is RulesViolationFailure -> SmsConfirm.Action.ConfirmFail(failure, attemptsLeft)
                    else -> SmsConfirm.Action.TechnicalFail(failure)
                }
            }
        )

    /**
     * Asks for an SMS-type session and casts the returned session to SessionSms. On failure, the
     * error is cast to Failure.
     */
    override suspend fun startAuthSession(processId: String): SmsConfirm.Action =

        repository.startAuthSession(processId = processId, type = SessionType.SMS).fold(
            onSuccess = { session ->
                SmsConfirm.Action.SessionStartSuccess(session as SessionSms)
            },
            onFailure = { error -> SmsConfirm.Action.SessionStartFail(error as Failure) }
        )
}
