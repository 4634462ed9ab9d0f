package ru.evtatia.sdk.auth.password.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure

/** Contract of the screen where the user enters the account's password. */
interface PasswordEnter {
    sealed interface State {
        /** [error]: the wrong-password refusal shown under the field, with the attempts left. */
        data class Content(val password: String = "", val isProgress: Boolean = false, val error: FeatureFailure? = null) : State
    }

    sealed interface Action {
        data class PasswordChanged(val password: String) : Action
        /** Enter: the password is sent unless the process has expired at [expireAt]. */
        data class CheckExpiration(
            val password: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action
        data object PasswordRecovery : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class SignedIn(val accessToken: String) : Action
        data class RecoveryStarted(val process: AuthProcess) : Action
        data class ProcessRestarted(val process: AuthProcess) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        /** The password can't be recovered in the app: the user writes to support. */
        data object SendEmail : Effect
        /** Signed in: the host carries on with [accessToken]. */
        data class Finish(val accessToken: String) : Effect
        data class ShowPasswordRecovery(val process: AuthProcess) : Effect
        data class ShowRestartedProcess(val process: AuthProcess) : Effect
    }
}
