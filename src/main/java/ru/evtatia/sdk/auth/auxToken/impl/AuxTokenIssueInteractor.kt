/*
 * Runs the repository call for an auxiliary token and turns its outcome into an action for the
 * reducer: the issued token on success, the caught Failure otherwise.
 */
package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue

interface AuxTokenIssueInteractor {
    /** Issues an auxiliary token of [accessToken]'s account: AuxTokenIssued or IssueFailed. */
    suspend fun issueAuxToken(accessToken: String, scopes: List<AuxTokenScope>, authCenterClientId: String): AuxTokenIssue.Action
}

internal class AuxTokenIssueInteractorImpl(
    private val repository: AuthProcessRepository
) : AuxTokenIssueInteractor {
    override suspend fun issueAuxToken(accessToken: String, scopes: List<AuxTokenScope>, authCenterClientId: String) = try {
        AuxTokenIssue.Action.AuxTokenIssued(repository.issueAuxToken(accessToken, scopes, authCenterClientId))
    } catch (failure: Failure) {
        // Only Failure is caught and turned into IssueFailed; any other exception leaves this
        // method uncaught.
        AuxTokenIssue.Action.IssueFailed(failure)
    }
}
