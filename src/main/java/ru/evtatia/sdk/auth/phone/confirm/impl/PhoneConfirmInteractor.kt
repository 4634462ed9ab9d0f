/*
 * Turns the repository's code confirmation and resend calls into actions: a result becomes
 * Confirmed or CodeResent, and a thrown Failure becomes ConfirmFailed or ResendFailed. The reducer
 * thus gets each expected outcome as its next action. Other exceptions are not caught.
 */
package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm

interface PhoneConfirmInteractor {
    /** Confirms the phone with [code]: Confirmed or ConfirmFailed. */
    suspend fun confirm(processId: String, code: String): PhoneConfirm.Action

    /** Sends a new code: CodeResent or ResendFailed. */
    suspend fun resend(processId: String): PhoneConfirm.Action
}

internal class PhoneConfirmInteractorImpl(
    private val repository: AuthProcessRepository
) : PhoneConfirmInteractor {
    override suspend fun confirm(processId: String, code: String): PhoneConfirm.Action = try {
        PhoneConfirm.Action.Confirmed(repository.confirmCode(processId, code, false))
    } catch (failure: Failure) {
        PhoneConfirm.Action.ConfirmFailed(failure)
    }

    override suspend fun resend(processId: String): PhoneConfirm.Action = try {
        // Only nextAvailableFrom of the resend result is kept; the reducer stores it so the UI
        // shows the new resend time.
        PhoneConfirm.Action.CodeResent(repository.resendCode(processId).nextAvailableFrom)
    } catch (failure: Failure) {
        PhoneConfirm.Action.ResendFailed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface PhoneConfirmAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
