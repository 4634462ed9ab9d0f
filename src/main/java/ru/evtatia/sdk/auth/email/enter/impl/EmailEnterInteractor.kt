package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.email.enter.EmailEnter

interface BaseEmailEnterInteractor {
    /** Sends a code to [email] in process [processId]: EmailSent or Failed. */
    suspend fun enterEmail(processId: String, email: String): EmailEnter.Action
}

internal class EmailEnterInteractor(
    private val repository: AuthProcessRepository
) : BaseEmailEnterInteractor {
    override suspend fun enterEmail(processId: String, email: String): EmailEnter.Action = try {
        EmailEnter.Action.EmailSent(repository.enterEmail(processId, email))
    } catch (failure: Failure) {
        EmailEnter.Action.Failed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface EmailEnterAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
