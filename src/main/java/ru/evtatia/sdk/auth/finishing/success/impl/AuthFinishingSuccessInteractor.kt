/*
 * Wraps the repository calls of the finishing screen so that each answer comes back as an action
 * for the reducer. Success gives a result action, and a thrown Failure gives a failed one.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess

interface AuthFinishingSuccessInteractor {
    /** Loads the account of [accessToken]: AccountLoaded or AccountFailed. */
    suspend fun loadAccount(accessToken: String, result: BindSocialAccountResult?): AuthFinishingSuccess.Action
    /** Loads the app that asks access in [processId]: AcquireLoaded or AcquireFailed. */
    suspend fun acquire(processId: String): AuthFinishingSuccess.Action
    /** Gives that app access: AccessAllowed or AllowFailed. */
    suspend fun allow(processId: String): AuthFinishingSuccess.Action
}

internal class AuthFinishingSuccessInteractorImpl(
    private val repository: AuthProcessRepository
) : AuthFinishingSuccessInteractor {
    override suspend fun loadAccount(accessToken: String, result: BindSocialAccountResult?) = try {
        // The account itself is dropped: all that matters is that the call did not throw. The
        // token and the binding result pass on unchanged.
        repository.account(accessToken)
        AuthFinishingSuccess.Action.AccountLoaded(accessToken, result)
    } catch (failure: Failure) {
        // Only Failure is caught; any other exception leaves the method to its caller.
        AuthFinishingSuccess.Action.AccountFailed(failure)
    }

    override suspend fun acquire(processId: String) = try {
        AuthFinishingSuccess.Action.AcquireLoaded(repository.acquire(processId))
    } catch (failure: Failure) {
        AuthFinishingSuccess.Action.AcquireFailed(failure)
    }

    override suspend fun allow(processId: String) = try {
        // The value that allowAccess returns becomes the access token of AccessAllowed.
        AuthFinishingSuccess.Action.AccessAllowed(repository.allowAccess(processId))
    } catch (failure: Failure) {
        AuthFinishingSuccess.Action.AllowFailed(failure)
    }
}
