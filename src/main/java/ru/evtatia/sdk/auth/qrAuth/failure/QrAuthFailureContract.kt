package ru.evtatia.sdk.auth.qrAuth.failure

/** Contract of the screen that tells that a QR sign-in failed: scan the code again. */
interface QrAuthFailureContract {
    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        data object RetryScan : Action
    }

    sealed interface Effect {
        /** The host opens the QR scanner again. */
        data object RetryScan : Effect
    }
}
