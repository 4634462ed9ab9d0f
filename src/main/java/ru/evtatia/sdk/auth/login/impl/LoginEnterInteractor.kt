/*
 * Turns the repository's login and restart calls into actions for the reducer. In both calls, a
 * thrown Failure becomes Failed.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.login.LoginEnter

interface LoginEnterInteractor {
    /** Sends the login: LoginAccepted or Failed. */
    suspend fun enterLogin(processId: String, login: String): LoginEnter.Action
    /** Starts the process over: ProcessRestarted or Failed. */
    suspend fun restart(processId: String): LoginEnter.Action
}

internal class LoginEnterInteractorImpl(
    private val repository: AuthProcessRepository
) : LoginEnterInteractor {
    override suspend fun enterLogin(processId: String, login: String): LoginEnter.Action = try {
        // The process that the repository returns after the login is handed on as it is.
        LoginEnter.Action.LoginAccepted(repository.enterLogin(processId, login))
    } catch (failure: Failure) {
        LoginEnter.Action.Failed(failure)
    }

    override suspend fun restart(processId: String): LoginEnter.Action = try {
        // Both methods share Failed, so the reducer cannot tell a failed restart from a failed
        // login.
        LoginEnter.Action.ProcessRestarted(repository.restartProcess(processId))
    } catch (failure: Failure) {
        LoginEnter.Action.Failed(failure)
    }
}
