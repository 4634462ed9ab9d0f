package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CodeConfirmation
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user gives an e-mail address that a code is sent to. */
interface EmailEnter {
    sealed interface State {
        /** [isEmailValid]: [email] looks like an address; [failure]: the service refused it. */
        data class Content(
            val email: String = "",
            val isEmailValid: Boolean = false,
            val isProgress: Boolean = false,
            val failure: Failure? = null,
        ) : State
    }

    sealed interface Action {
        data class ChangeEmail(val email: String) : Action
        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expirationTime: OffsetDateTime?,
        ) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class EmailSent(val confirmation: CodeConfirmation) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The code is sent: the host shows the e-mail confirmation. */
        data class ShowEmailConfirm(val confirmation: CodeConfirmation) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data object ResetProcess : Effect
    }
}
