/*
 * Declares the state, actions and effects of the account selection step. The screen has one
 * Content state. The user's choices and the interactor's results arrive as actions, and effects
 * tell the host which process step, dialog or failure to show next.
 */
package ru.evtatia.sdk.auth.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user picks one of the accounts that a login matches, or a new one. */
interface SelectAccount {
    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        /**
         * Carries the process's expiry so the logic can stop once it has passed; a null expireAt
         * never counts as expired.
         */
        data class SelectAccount(
            val accountId: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
        ) : Action
        data class CreateNewAccount(
            val processId: String,
            val login: String?,
            val isNewAccount: Boolean,
            val processType: ProcessType,
        ) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /**
         * The repository's answer; its process type picks the step effect.
         */
        data class ProcessContinued(val process: AuthProcess) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowEnrollmentStep(val enrollmentProcess: AuthProcess) : Effect
        data class ShowLoginStep(val loginProcess: AuthProcess) : Effect
        data class ShowRegistrationStep(val registrationProcess: AuthProcess) : Effect
        data class ShowPasswordRecoveryStep(val passwordRecoveryProcess: AuthProcess) : Effect
        /** The process starts again from its beginning. */
        data object ResetProcess : Effect
        data object ShowExpireDialog : Effect
        data class ShowFailure(val failure: Failure) : Effect
    }
}
