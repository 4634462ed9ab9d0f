package ru.evtatia.sdk.auth.passport

import android.net.Uri
import ru.evtatia.sdk.auth.api.account.model.AccountProfile
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Contract of the passport profile: the account's name, e-mail, phone and password, which the user
 * changes after a confirm dialog, and the social accounts linked to it (SBER, VK, ESIA).
 */
interface PassportProfile {
    sealed interface State {
        data object Progress : State
        /** [binding] is the social account being linked, while its sign-in runs. */
        data class Content(
            val accessToken: String,
            val profile: AccountProfile,
            val binding: ConnectSocialAccountEnterOAuthCode? = null,
        ) : State
        data class Error(val accessToken: String, val failure: Failure) : State
    }

    sealed interface Action {
        data class Init(val accessToken: String) : Action
        /** Init when the host asks for an e-mail: an account without one is offered to add it. */
        data class InitEmailProcess(val accessToken: String) : Action
        data class ProfileLoaded(val accessToken: String, val profile: AccountProfile, val emailProcess: Boolean) : Action
        data class LoadFailed(val accessToken: String, val failure: Failure) : Action

        data object ChangeEmail : Action
        data object ChangePhone : Action
        data object ChangeName : Action
        data object ChangePassword : Action
        data object ConfirmChangeEmail : Action
        data object ConfirmChangePhone : Action
        data object ConfirmChangePassword : Action
        data class ProcessStarted(val process: AuthProcess) : Action
        data class Failed(val failure: Failure) : Action

        data class OpenSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Action
        data class StartBindingSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class BindingStarted(val process: ConnectSocialAccountEnterOAuthCode) : Action
        data class HandleBindSberIdResponse(val intentUri: Uri, val returnUrl: String?) : Action
        data class HandleBindVkIdResponse(val vkIdSilentToken: String?, val vkIdUuid: String?, val vkIdReturnUrl: String) : Action
        data class HandleBindEsiaResponse(val intentUri: Uri) : Action
        data object CancelBinding : Action
        data class Bound(val serviceProvider: OauthServiceProvider) : Action
        data class BindFailed(val failure: Failure) : Action

        data class StartUnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class UnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class Unbound(val serviceProvider: OauthServiceProvider) : Action
    }

    sealed interface Effect {
        data class ShowSuccessMessage(val message: String) : Effect
        data class ShowBindSuccessDialog(val provider: OauthServiceProvider) : Effect
        data class ShowBindErrorDialog(val failure: Failure) : Effect
        data class ShowChangeEmailSuccessDialog(val email: String?, val userHadEmail: Boolean, val marketingAccepted: Boolean) : Effect
        data class ShowChangePhoneSuccessDialog(val phone: String?) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowChangeEmailConfirmDialog : Effect
        data object ShowChangePasswordConfirmDialog : Effect
        data object ShowChangePhoneConfirmDialog : Effect
        data class ShowUnbindSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect
        data class ShowSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect
        /** The access token is no longer valid: the profile closes. */
        data object Finish : Effect
        /** Opens the sign-in of the social account being linked. */
        data class OpenSocialAccountService(val process: ConnectSocialAccountEnterOAuthCode) : Effect
        /** The host goes on with [process]: a change of the e-mail, phone or password. */
        data class StartProcess(val process: AuthProcess) : Effect
        /** The host opens the name change with [accessToken]. */
        data class ChangeName(val accessToken: String) : Effect
    }
}
