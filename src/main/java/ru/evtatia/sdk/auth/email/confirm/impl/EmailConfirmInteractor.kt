package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm

interface EmailConfirmInteractor {
    /** Confirms the address with [code], and whether it takes the offers: Confirmed or ConfirmFailed. */
    suspend fun confirm(processId: String, code: String, offersAccepted: Boolean): EmailConfirm.Action

    /** Sends a new code: CodeResent or ResendFailed. */
    suspend fun resend(processId: String): EmailConfirm.Action
}

internal class EmailConfirmInteractorImpl(
    private val repository: AuthProcessRepository
) : EmailConfirmInteractor {
    override suspend fun confirm(processId: String, code: String, offersAccepted: Boolean): EmailConfirm.Action = try {
        EmailConfirm.Action.Confirmed(repository.confirmCode(processId, code, offersAccepted))
    } catch (failure: Failure) {
        EmailConfirm.Action.ConfirmFailed(failure)
    }

    override suspend fun resend(processId: String): EmailConfirm.Action = try {
        EmailConfirm.Action.CodeResent(repository.resendCode(processId).nextAvailableFrom)
    } catch (failure: Failure) {
        EmailConfirm.Action.ResendFailed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface EmailConfirmAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
