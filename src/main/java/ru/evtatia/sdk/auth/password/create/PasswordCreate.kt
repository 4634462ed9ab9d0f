package ru.evtatia.sdk.auth.password.create

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError

/** Contract of the screen where the user makes a new password, typed twice. */
interface PasswordCreate {
    sealed interface State {
        /** [isValidated]: a submit was tried, so the fields show their errors. */
        data class Content(
            val firstPassword: String = "",
            val secondPassword: String = "",
            val isOffersChecked: Boolean = true,
            val isValidated: Boolean = false,
            val isProgress: Boolean = false,
        ) : State
    }

    sealed interface Action {
        data class FirstPasswordChanged(val password: String) : Action
        data class SecondPasswordChanged(val password: String) : Action
        data class DisplayPassword(val processType: ProcessType) : Action
        data class SetGeneratedPassword(val password: String) : Action
        /** Submit: the password is sent when the process has not expired at [time] and it keeps the rules. */
        data class ValidateBeforeSubmit(val processType: ProcessType, val processId: String, val time: OffsetDateTime?) : Action
        data class OffersChecked(val checked: Boolean) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class PasswordCreated(val process: AuthProcess) : Action
        data class ProcessRestarted(val process: AuthProcess) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data object ShowExpireDialog : Effect
        data class ShowError(val error: ProcessError?) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        /** The password is set: the host shows the process's next step. */
        data class ShowNextStep(val process: AuthProcess) : Effect
        data class ShowRestartedProcess(val process: AuthProcess) : Effect
    }

    /** The rules of a new password. */
    companion object {
        const val MIN_LENGTH = 8
        fun isValidLength(password: String) = password.length >= MIN_LENGTH
        fun isValidLetters(password: String) = password.any(Char::isLowerCase) && password.any(Char::isUpperCase)
        fun isValidNumbers(password: String) = password.any(Char::isDigit)
        fun isValid(password: String) = isValidLength(password) && isValidLetters(password) && isValidNumbers(password)
    }
}
