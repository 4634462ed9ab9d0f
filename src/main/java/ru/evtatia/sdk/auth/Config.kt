package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle

/** What the SDK's host sets for a sign-in run. */
data class Config(
    val processType: ProcessType,
    val productType: ProductType = ProductType.DEFAULT,
    val remoteConfig: RemoteConfig? = null,
    val supportEmail: String = "",
    val emailFillingReason: EmailFillingReason? = null,
    val enableAutoEnrollment: Boolean = false,
    val showServices: Boolean = false,
    val showNewAccountInformer: Boolean = false,
    val partnerCardsSdkVersion: String? = null,
    val accessToken: String? = null,
    val style: ComposeStyle? = null,
    /** The social accounts that the profile offers to link. */
    val availableSocialAccounts: List<OauthServiceProvider> = emptyList(),
) {
    enum class ProcessType { ENROLLMENT, REGISTRATION, EMAIL }

    /** Whose product the screens sign in to: the partner's one gets its own texts. */
    enum class ProductType { DEFAULT, WEBBANKIR }

    /** Why an email is asked for. */
    enum class EmailFillingReason { UPGRADE_STATUS, STATEMENTS }
}

/** [baseHost], under the other name that screens call it by. */
fun getBaseHost(): String = baseHost
