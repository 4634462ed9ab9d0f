/*
 * Holds the email shown in the title and two flags that choose the sheet's texts.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

internal data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean,
    val marketingAccepted: Boolean
)
