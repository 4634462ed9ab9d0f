/*
 * Holds a title and an action text, compared by value as a data class.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class SocialAccountBindingBottomSheetData(
    val title: String,
    val actionText: String
)
