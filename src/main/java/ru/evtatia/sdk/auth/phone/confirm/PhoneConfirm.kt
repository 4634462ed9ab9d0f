/*
 * Declares the state, actions and effects of the SMS code screen's reducer. Some actions come from
 * the screen, while Confirmed, ConfirmFailed, CodeResent and ResendFailed are results of
 * interactor calls that the reducer receives as its next input. The reducer holds no process of
 * its own, so the actions that reach the service carry the process id.
 */
package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user types the code sent by SMS; a full code is sent at once. */
interface PhoneConfirm {
    sealed interface State {
        /** [nextAvailableFrom]: of the last resend. */
        data class Content(
            val confirmCode: String = "",
            val isProgress: Boolean = false,
            val failure: Failure? = null,
            val nextAvailableFrom: OffsetDateTime? = null,
        ) : State
    }

    sealed interface Action {
        /**
         * codeLength is the expected length: only a code at least this long is sent, and only when
         * expireAt is not yet past.
         */
        data class CodeChanged(
            val code: String,
            val codeLength: Int,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action
        data class Retry(val processType: ProcessType, val processId: String) : Action
        data object ShowHelp : Action
        data class Forgot(val processType: ProcessType, val processId: String) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class CodeResent(val nextAvailableFrom: OffsetDateTime) : Action
        data class ResendFailed(val failure: Failure) : Action
        data class Confirmed(val process: AuthProcess) : Action
        /**
         * Kept in state as failure and shown on the screen rather than as an effect.
         */
        data class ConfirmFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data object ShowHelp : Effect
        data class ShowForgot(val processType: ProcessType, val processId: String) : Effect
        /** The phone is confirmed: the host shows the process's next step. */
        data class ShowNextStep(val process: AuthProcess) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data object ResetProcess : Effect
    }
}
