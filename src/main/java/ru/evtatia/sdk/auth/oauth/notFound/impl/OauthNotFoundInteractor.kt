package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

interface OauthNotFoundInteractor {
    /** Ends OAuth process [processId], which found no account, and registers a new one. */
    suspend fun startRegistration(processId: String): OauthNotFound.Action

    /** Ends OAuth process [processId], which found no account, and logs in to one. */
    suspend fun startLogin(processId: String): OauthNotFound.Action
}

internal class OauthNotFoundInteractorImpl(
    private val repository: AuthProcessRepository
) : OauthNotFoundInteractor {
    override suspend fun startRegistration(processId: String) = started { repository.startRegistration(processId, null) }

    override suspend fun startLogin(processId: String) = started { repository.restartProcess(processId) }

    private suspend fun started(start: suspend () -> AuthProcess): OauthNotFound.Action = try {
        OauthNotFound.Action.ProcessStarted(start())
    } catch (failure: Failure) {
        OauthNotFound.Action.StartFailed(failure)
    }
}
