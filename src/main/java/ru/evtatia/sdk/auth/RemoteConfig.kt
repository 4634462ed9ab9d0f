package ru.evtatia.sdk.auth

/** Texts of the screens that the host may set remotely; a null one keeps the bundled text. */
data class RemoteConfig(
    val acceptTermsScreenTitle: String? = null,
    val acceptTermsScreenDescription: String? = null,
    val acceptTermsScreenActionText: String? = null,
    val addAccountDescription: String? = null,
    val emailEnterScreenTitle: String? = null,
    val emailEnterScreenSubtitle: String? = null,
    val emailEnterActionText: String? = null,
    val emailConfirmScreenTitle: String? = null,
    val emailConfirmScreenDescription: String? = null,
    val emailConfirmScreenOtherEmailTitle: String? = null,
    val emailConfirmOffersTitle: String? = null,
    val emailConfirmLabel: String? = null,
    val passwordEnterScreenTitle: String? = null,
    val passwordEnterScreenWarning: String? = null,
    val passwordEnterScreenForceLoginWarning: String? = null,
    val oauthNotFoundTitle: String? = null,
    val oauthNotFoundText: String? = null,
    val oauthNotFoundEnrollmentTitle: String? = null,
    val oauthNotFoundLoginTitle: String? = null,
    val userAgreementTitle: String? = null,
    val userWithEmailAgreementTitle: String? = null,
    val openSberIdDialogText: String? = null,
    val sberIdUnboundDialogText: String? = null,
    val sberIdBoundSuccessText: String? = null,
)
