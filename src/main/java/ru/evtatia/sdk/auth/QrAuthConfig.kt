package ru.evtatia.sdk.auth

/** Texts of the QR sign-in screens that the host may set; null keeps the bundled text. */
data class QrAuthConfig(
    val authQrSuccessSubtitle: String? = null,
    val authQrInfoSubtitle: String? = null,
)
