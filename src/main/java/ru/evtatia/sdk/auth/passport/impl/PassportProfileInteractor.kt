/*
 * Turns each AuthProcessRepository call for the passport profile into the action that reports its
 * outcome, so the business logic can take the call as its next input. A Failure thrown by the
 * repository becomes a failure action, while other throwables are not caught. Loading and linking
 * report LoadFailed and BindFailed, which the business logic treats apart from the shared Failed.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.passport.PassportProfile

interface PassportProfileInteractor {
    /**
     * Returns ProfileLoaded or LoadFailed, both carrying the token, with emailProcess passed
     * through unchanged.
     */
    suspend fun loadProfile(accessToken: String, emailProcess: Boolean): PassportProfile.Action

    /** Starts changing the e-mail, phone or password: ProcessStarted or Failed. */
    suspend fun startChange(accessToken: String, processType: ProcessType): PassportProfile.Action

    suspend fun startBinding(accessToken: String, provider: OauthServiceProvider): PassportProfile.Action

    /** Links the account of [binding] with what its sign-in answered: Bound or BindFailed. */
    suspend fun bind(
        binding: ConnectSocialAccountEnterOAuthCode,
        code: String?,
        state: String?,
        uuid: String?,
        returnUrl: String?,
    ): PassportProfile.Action

    suspend fun unbind(accessToken: String, provider: OauthServiceProvider): PassportProfile.Action
}

internal class PassportProfileInteractorImpl(
    private val repository: AuthProcessRepository
) : PassportProfileInteractor {
    override suspend fun loadProfile(accessToken: String, emailProcess: Boolean) = try {
        PassportProfile.Action.ProfileLoaded(accessToken, repository.profile(accessToken), emailProcess)
    } catch (failure: Failure) {
        PassportProfile.Action.LoadFailed(accessToken, failure)
    }

    override suspend fun startChange(accessToken: String, processType: ProcessType) = orFailed {
        PassportProfile.Action.ProcessStarted(repository.startChangeProcess(accessToken, processType))
    }

    override suspend fun startBinding(accessToken: String, provider: OauthServiceProvider) = orFailed {
        PassportProfile.Action.BindingStarted(repository.startSocialAccountBinding(accessToken, provider))
    }

    /**
     * Uses its own try rather than orFailed, so a failure becomes BindFailed, which clears the
     * binding.
     */
    override suspend fun bind(
        binding: ConnectSocialAccountEnterOAuthCode,
        code: String?,
        state: String?,
        uuid: String?,
        returnUrl: String?,
    ): PassportProfile.Action = try {
        // Only the binding's process id is sent, and the repository's result is not used.
        repository.bindSocialAccount(binding.processId, code, state, uuid, returnUrl)
        // The provider comes from the binding, not from the sign-in answer.
        PassportProfile.Action.Bound(binding.oauthService)
    } catch (failure: Failure) {
        PassportProfile.Action.BindFailed(failure)
    }

    override suspend fun unbind(accessToken: String, provider: OauthServiceProvider) = orFailed {
        // The call's result is not used; Unbound carries the provider for the success message.
        repository.unbindSocialAccount(accessToken, provider)
        PassportProfile.Action.Unbound(provider)
    }

    /**
     * Inline, so the block may call suspend functions from its suspend callers; only Failure is
     * turned into Failed.
     */
    private inline fun orFailed(block: () -> PassportProfile.Action): PassportProfile.Action = try {
        block()
    } catch (failure: Failure) {
        PassportProfile.Action.Failed(failure)
    }
}
