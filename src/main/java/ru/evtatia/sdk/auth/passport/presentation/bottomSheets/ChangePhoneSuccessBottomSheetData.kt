/*
 * Holds the phone for the sheet's title; null omits the title.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangePhoneSuccessBottomSheetData(
    val phone: String?,
)
