package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user accepts the service's terms. */
interface AcceptTerms {
    sealed interface State {
        data object Content : State
        /** The acceptance is being sent. */
        data object Progress : State
    }

    sealed interface Action {
        data class Accept(val processId: String) : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        data class AcceptSuccess(val process: AuthProcess) : Action
        data class AcceptFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The terms are accepted: the host shows the process's next step. */
        data class ShowNextStep(val process: AuthProcess) : Effect
        data class ShowError(val failure: Failure) : Effect
    }
}
