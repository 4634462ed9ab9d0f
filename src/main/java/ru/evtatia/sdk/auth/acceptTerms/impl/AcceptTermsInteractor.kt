package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

interface AcceptTermsInteractor {
    /** Accepts the terms in process [processId]: AcceptSuccess or AcceptFailed. */
    suspend fun accept(processId: String): AcceptTerms.Action
}

internal class AcceptTermsInteractorImpl(
    private val repository: AuthProcessRepository
) : AcceptTermsInteractor {
    override suspend fun accept(processId: String): AcceptTerms.Action = try {
        AcceptTerms.Action.AcceptSuccess(repository.acceptTerms(processId))
    } catch (failure: Failure) {
        AcceptTerms.Action.AcceptFailed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface AcceptTermsAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
