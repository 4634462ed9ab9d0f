package ru.evtatia.sdk.auth.finishing.failure

/** Contract of the screen that tells that sign-in could not be finished, with a way to support. */
interface AuthFinishingFailure {
    sealed interface State {
        data class Content(val showSupportButton: Boolean) : State
    }

    sealed interface Action {
        data object Confirm : Action
        data object OpenContacts : Action
        data object OpenPhone : Action
        data object OpenEmail : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data object ShowContactsDialog : Effect
        data object CallPhone : Effect
        data object SendEmail : Effect
    }
}
