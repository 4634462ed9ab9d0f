package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Contract of the screen shown when no account is linked to the social account the user signed in
 * with: create an account, or log in to one, with that social account.
 */
interface OauthNotFound {
    sealed interface State {
        data class Content(
            val isRegistrationProgress: Boolean = false,
            val isLoginProgress: Boolean = false,
        ) : State
    }

    sealed interface Action {
        data class StartRegistration(val processId: String) : Action
        data class StartLogin(val processId: String) : Action
        data class ProcessStarted(val process: AuthProcess) : Action
        data class StartFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The host goes on with [process]: a registration or a login. */
        data class StartProcess(val process: AuthProcess) : Effect
        data class ShowFailure(val failure: Failure) : Effect
    }
}
