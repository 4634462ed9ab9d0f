package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter

interface PasswordEnterInteractor {
    /** Signs in with the password: SignedIn or Failed. */
    suspend fun enterPassword(processId: String, password: String): PasswordEnter.Action
    /** Starts recovering the password: RecoveryStarted or Failed. */
    suspend fun recoverPassword(processId: String): PasswordEnter.Action
    /** Starts the process over: ProcessRestarted or Failed. */
    suspend fun restart(processId: String): PasswordEnter.Action
}

internal class PasswordEnterInteractorImpl(
    private val repository: AuthProcessRepository
) : PasswordEnterInteractor {
    override suspend fun enterPassword(processId: String, password: String) =
        call { PasswordEnter.Action.SignedIn(repository.enterPassword(processId, password)) }

    override suspend fun recoverPassword(processId: String) =
        call { PasswordEnter.Action.RecoveryStarted(repository.recoverPassword(processId)) }

    override suspend fun restart(processId: String) =
        call { PasswordEnter.Action.ProcessRestarted(repository.restartProcess(processId)) }

    private inline fun call(block: () -> PasswordEnter.Action): PasswordEnter.Action = try {
        block()
    } catch (failure: Failure) {
        PasswordEnter.Action.Failed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface PasswordEnterAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
