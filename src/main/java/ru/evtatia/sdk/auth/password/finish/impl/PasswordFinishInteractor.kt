package ru.evtatia.sdk.auth.password.finish.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.password.finish.PasswordFinish

interface PasswordFinishInteractor {
    /** Signs in with the password that process [processId] has set: LoginSuccess or LoginFailed. */
    suspend fun login(processId: String): PasswordFinish.Action
}

internal class PasswordFinishInteractorImpl(
    private val repository: AuthProcessRepository
) : PasswordFinishInteractor {
    override suspend fun login(processId: String): PasswordFinish.Action = try {
        PasswordFinish.Action.LoginSuccess(repository.login(processId))
    } catch (failure: Failure) {
        PasswordFinish.Action.LoginFailed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface PasswordFinishAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
