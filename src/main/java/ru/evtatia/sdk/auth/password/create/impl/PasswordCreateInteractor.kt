/*
 * Adapts the repository's password creation and restart calls into screen actions. Each call's
 * result is wrapped in its success action, and a thrown Failure becomes Failed. The screen's logic
 * therefore receives every expected outcome as its next action rather than as an exception.
 */
package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.password.create.PasswordCreate

interface PasswordCreateInteractor {
    /** Sets the new password: PasswordCreated or Failed. */
    suspend fun createPassword(processId: String, password: String, offersAccepted: Boolean): PasswordCreate.Action
    /** Starts the process over: ProcessRestarted or Failed. */
    suspend fun restart(processId: String): PasswordCreate.Action
}

internal class PasswordCreateInteractorImpl(
    private val repository: AuthProcessRepository
) : PasswordCreateInteractor {
    /**
     * Only Failure is caught; any other exception from the repository escapes this suspend call.
     */
    override suspend fun createPassword(processId: String, password: String, offersAccepted: Boolean) = try {
        PasswordCreate.Action.PasswordCreated(repository.createPassword(processId, password, offersAccepted))
    } catch (failure: Failure) {
        PasswordCreate.Action.Failed(failure)
    }

    /**
     * Restarting reuses the same process id, and the new process the repository returns is carried
     * in ProcessRestarted.
     */
    override suspend fun restart(processId: String) = try {
        PasswordCreate.Action.ProcessRestarted(repository.restartProcess(processId))
    } catch (failure: Failure) {
        PasswordCreate.Action.Failed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface PasswordCreateAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
    fun onPasswordShown(processType: ProcessType)
}
