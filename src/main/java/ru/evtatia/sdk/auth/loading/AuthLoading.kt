package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen that starts a sign-in process (or one from a social account's code). */
interface AuthLoading {
    sealed interface State {
        data object Progress : State
        /** [isSocialAccount]: the social account's code was refused; the flow can only end. */
        data class Error(val failure: Failure, val isSocialAccount: Boolean) : State
    }

    sealed interface Action {
        /** Starts the process; [isAutoLoad]: a registration the service started for a login with no account. */
        data class Load(val isAutoLoad: Boolean) : Action
        data object Finish : Action
        data class Loaded(val process: AuthProcess) : Action
        data class LoadFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The process is started: the host shows its first step. */
        data class ShowProcess(val process: AuthProcess) : Effect
        data object Finish : Effect
    }
}
