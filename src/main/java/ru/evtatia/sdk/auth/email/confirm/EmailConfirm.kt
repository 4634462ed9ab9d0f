package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user types the code sent to an e-mail address. */
interface EmailConfirm {
    sealed interface State {
        /** [isConfirmEnabled]: the code has its full length; [nextAvailableFrom]: of the last resend. */
        data class Content(
            val confirmCode: String = "",
            val isConfirmEnabled: Boolean = false,
            val offersIsChecked: Boolean = true,
            val isProgress: Boolean = false,
            val failure: Failure? = null,
            val nextAvailableFrom: OffsetDateTime? = null,
        ) : State
    }

    sealed interface Action {
        data object ToEmailEntered : Action
        data class CodeChanged(val value: String, val codeLength: Int) : Action
        data class OffersChecked(val isChecked: Boolean) : Action
        data class Retry(val processType: ProcessType, val processId: String) : Action
        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime) : Action
        data object ShowHelp : Action
        data class Forgot(val processType: ProcessType, val processId: String) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class CodeResent(val nextAvailableFrom: OffsetDateTime) : Action
        data class ResendFailed(val failure: Failure) : Action
        data class Confirmed(val process: AuthProcess) : Action
        data class ConfirmFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The user gives another e-mail address. */
        data object ShowEmailEnter : Effect
        data object ShowHelp : Effect
        data class ShowForgot(val processType: ProcessType, val processId: String) : Effect
        /** The address is confirmed: the host shows the process's next step. */
        data class ShowNextStep(val process: AuthProcess) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data object ResetProcess : Effect
    }
}
