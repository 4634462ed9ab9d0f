package ru.evtatia.sdk.auth.login

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user enters the login of an account. */
interface LoginEnter {
    sealed interface State {
        data class Content(val login: String = "", val isProgress: Boolean = false) : State
    }

    sealed interface Action {
        data class LoginChanged(val login: String) : Action
        /** Next: the login is sent unless the process has expired at [expireAt]. */
        data class CheckExpiration(val processId: String, val expireAt: OffsetDateTime) : Action
        data object RestartProcess : Action
        data class LoginAccepted(val process: AuthProcess) : Action
        data class ProcessRestarted(val process: AuthProcess) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        /** The login is taken: the host shows the process's next step. */
        data class ShowNextStep(val process: AuthProcess) : Effect
        /** A new process replaces the expired one: the host starts over with it. */
        data class ShowRestartedProcess(val process: AuthProcess) : Effect
    }
}
