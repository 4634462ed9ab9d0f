package ru.evtatia.sdk.auth.api.account.model

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** Process [processId] links an [oauthService] account: it waits for the code that its sign-in gives. */
data class ConnectSocialAccountEnterOAuthCode(
    val processId: String,
    val oauthService: OauthServiceProvider,
    val oauthCodeParameters: OauthCodeParameters?,
)
