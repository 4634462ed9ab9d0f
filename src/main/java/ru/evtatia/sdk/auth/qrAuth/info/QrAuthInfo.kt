package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Contract of the screen that shows a sign-in request made by scanning a QR code: the application
 * that asks to sign in to the account, which the user accepts or denies.
 */
interface QrAuthInfo {
    sealed interface State {
        data object Loading : State
        data class Content(val info: ApplicationInfo, val isAccepting: Boolean = false) : State
        data class Error(val failure: Failure) : State
    }

    sealed interface Action {
        data class LoadInfo(val processId: String) : Action
        data class Accept(val processId: String) : Action
        data object Deny : Action
        data class InfoLoaded(val info: ApplicationInfo) : Action
        data class InfoFailed(val failure: Failure) : Action
        data object Accepted : Action
        data class AcceptFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The request is accepted: the other device is signed in. */
        data object Accepted : Effect
        /** The request could not be accepted. */
        data class ShowFailure(val failure: Failure) : Effect
        /** The user refused the request. */
        data object Deny : Effect
    }
}
