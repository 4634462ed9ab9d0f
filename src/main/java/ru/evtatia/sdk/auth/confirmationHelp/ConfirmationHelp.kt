package ru.evtatia.sdk.auth.confirmationHelp

/** Contract of the screen that helps when no confirmation code comes: it leads to support. */
interface ConfirmationHelp {
    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        data object ShowSupport : Action
    }

    sealed interface Effect {
        data object ShowSupport : Effect
    }
}
