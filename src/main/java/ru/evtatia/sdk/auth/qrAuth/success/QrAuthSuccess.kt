package ru.evtatia.sdk.auth.qrAuth.success

/** Contract of the screen shown after a QR sign-in succeeded: it only shows and closes. */
interface QrAuthSuccess {
    sealed interface State {
        data object Content : State
    }

    sealed interface Action

    sealed interface Effect
}
