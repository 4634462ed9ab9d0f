package ru.evtatia.sdk.auth.password.finish

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen that ends a password change: sign in with the new password. */
interface PasswordFinish {
    sealed interface State {
        data object Content : State
        /** Signing in: the screen shows no body. */
        data object Login : State
    }

    sealed interface Action {
        data object Login : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class LoginSuccess(val accessToken: String) : Action
        data class LoginFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** Signed in: the host carries on with [accessToken]. */
        data class Finish(val accessToken: String) : Effect
        data class ShowFailure(val failure: Failure) : Effect
    }
}
