package ru.evtatia.sdk.auth.api

import ru.evtatia.sdk.auth.api.account.model.AccountProfile
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.CodeConfirmation

/**
 * The sign-in service as the auth screens' interactors reach it. Each call throws a
 * [ru.evtatia.sdk.auth.api.model.Failure] when the service refuses.
 */
interface AuthProcessRepository {
    /** Signs in with the account and password that the finished process [processId] has set up. */
    suspend fun login(processId: String): String

    /** Starts a new process of [processType]. */
    suspend fun startProcess(processType: ProcessType): AuthProcess

    /** Starts a process for the account that a social account's [oauthCode] signs in. */
    suspend fun startOauthProcess(oauthCode: String): AuthProcess

    /** Ends process [processId] and starts a new one of its type. */
    suspend fun restartProcess(processId: String): AuthProcess

    /** Gives the process the account's [login]. */
    suspend fun enterLogin(processId: String, login: String): AuthProcess

    /** Signs in with the account's [password]: the access token. */
    suspend fun enterPassword(processId: String, password: String): String

    /** Starts recovering the password of the process's account. */
    suspend fun recoverPassword(processId: String): AuthProcess

    /** Sets the account's new [password] and whether it takes the offers by e-mail. */
    suspend fun createPassword(processId: String, password: String, offersAccepted: Boolean): AuthProcess

    /** The application that asks access to the account in process [processId]. */
    suspend fun acquire(processId: String): ApplicationInfo

    /** Gives the application of process [processId] access: the access token. */
    suspend fun allowAccess(processId: String): String

    /** The login of the account that [accessToken] belongs to. */
    suspend fun account(accessToken: String): String

    /** Goes on in process [processId] with the account [accountId]. */
    suspend fun selectAccount(processId: String, accountId: String): AuthProcess

    /** Ends process [processId] and starts registering a new account, with [login] if given. */
    suspend fun startRegistration(processId: String, login: String?): AuthProcess

    /** Sends a code to [email]. */
    suspend fun enterEmail(processId: String, email: String): CodeConfirmation

    /** Sends an SMS code to [phone]. */
    suspend fun enterPhone(processId: String, phone: String): CodeConfirmation

    /** Sends the last code's address a new one. */
    suspend fun resendCode(processId: String): CodeConfirmation

    /** Confirms the address with [code], and whether it takes the offers by e-mail. */
    suspend fun confirmCode(processId: String, code: String, offersAccepted: Boolean): AuthProcess

    /** Accepts the service's terms. */
    suspend fun acceptTerms(processId: String): AuthProcess

    /** Gives the account of [accessToken] the display name [displayName]. */
    suspend fun setDisplayName(accessToken: String, displayName: String)

    /** Issues a token of [accessToken]'s account with [scopes] for the partner [authCenterClientId]. */
    suspend fun issueAuxToken(accessToken: String, scopes: List<AuxTokenScope>, authCenterClientId: String): String

    /** The profile of [accessToken]'s account; it reports each change of a contact once. */
    suspend fun profile(accessToken: String): AccountProfile

    /** Starts a process of [processType] that changes the e-mail, phone or password of [accessToken]'s account. */
    suspend fun startChangeProcess(accessToken: String, processType: ProcessType): AuthProcess

    /** Starts linking a [provider] account to [accessToken]'s account: its sign-in gives the code. */
    suspend fun startSocialAccountBinding(accessToken: String, provider: OauthServiceProvider): ConnectSocialAccountEnterOAuthCode

    /**
     * Links the social account of binding process [processId] with the [code] its sign-in gave and
     * the [state] it answered with ([uuid]: VK's device id; [returnUrl]: where the sign-in returned).
     */
    suspend fun bindSocialAccount(processId: String, code: String?, state: String?, uuid: String?, returnUrl: String?)

    /** Unlinks the [provider] account from [accessToken]'s account. */
    suspend fun unbindSocialAccount(accessToken: String, provider: OauthServiceProvider)
}
