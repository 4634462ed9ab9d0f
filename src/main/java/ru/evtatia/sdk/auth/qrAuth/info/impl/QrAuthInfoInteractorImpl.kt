/*
 * Turns the repository's calls into actions for the QR request logic. acquire gives the
 * application info and allowAccess grants the request. A thrown Failure becomes InfoFailed or
 * AcceptFailed; any other exception is not caught and propagates.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

/** The QR request is an application asking access to the account: the service's acquire step. */
internal class QrAuthInfoInteractorImpl(
    private val repository: AuthProcessRepository
) : QrAuthInfoInteractor {
    override suspend fun loadInfo(processId: String): QrAuthInfo.Action = try {
        QrAuthInfo.Action.InfoLoaded(repository.acquire(processId))
    } catch (failure: Failure) {
        QrAuthInfo.Action.InfoFailed(failure)
    }

    override suspend fun accept(processId: String): QrAuthInfo.Action = try {
        repository.allowAccess(processId)
        QrAuthInfo.Action.Accepted
    } catch (failure: Failure) {
        QrAuthInfo.Action.AcceptFailed(failure)
    }
}
