package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen that ends sign-in: it loads the account, or asks to allow an app access. */
interface AuthFinishingSuccess {
    sealed interface State {
        data object Progress : State
        data class Content(val applicationInfo: ApplicationInfo) : State
        data class ErrorAccount(val failure: Failure) : State
        data class ErrorAcquire(val failure: Failure) : State
    }

    sealed interface Action {
        data class LoadAccount(val processType: ProcessType, val accessToken: String, val result: BindSocialAccountResult?) : Action
        data class LoadAppInfo(val info: ApplicationInfo) : Action
        data class LoadAcquire(val processType: ProcessType, val processId: String) : Action
        data class Allow(val processId: String) : Action
        data object Reject : Action
        data class AccountLoaded(val accessToken: String, val result: BindSocialAccountResult?) : Action
        data class AccountFailed(val failure: Failure) : Action
        data class AcquireLoaded(val info: ApplicationInfo) : Action
        data class AcquireFailed(val failure: Failure) : Action
        data class AccessAllowed(val accessToken: String) : Action
        data class AllowFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** Signed in: the host carries on with [accessToken]. */
        data class Finish(val accessToken: String, val result: BindSocialAccountResult?) : Effect
        /** The user did not give the app access. */
        data object Reject : Effect
        /** Access could not be given: the screen offers to load the request again. */
        data class ShowAllowFailure(val failure: Failure) : Effect
    }
}
