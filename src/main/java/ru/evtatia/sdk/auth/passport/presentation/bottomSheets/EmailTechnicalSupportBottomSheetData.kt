/*
 * Holds one non-null explanation string for a bottom sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class EmailTechnicalSupportBottomSheetData(
    val explanationText: String,
)
