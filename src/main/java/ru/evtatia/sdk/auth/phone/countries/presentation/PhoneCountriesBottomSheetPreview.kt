/*
 * Renders a design-time preview of the phone country picker: a themed scaffold with a centered
 * button, plus the country screen composed on top only while a remembered visibility flag is true.
 * Two remembered states drive it, the visibility flag and the selected country. The selection is
 * passed to the screen as its hero country and is written back by its selection callback. Closing
 * routes through hideBottomSheet with the sheet state and scope before the flag is cleared.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.CurrentTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.ButtonView

@Preview
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    // Starts false, so only the button is shown until it is pressed.
    val visibility = remember {
        mutableStateOf(false)
    }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition; only its first entry seeds the selection, because remember
    // runs its block on first composition only.
    val countries = listOf(
        CountryCallingCode(
            code = "+7",
            callingCode = "+7",
            name = "Россия",
        ),
        CountryCallingCode(
            code = "+375",
            callingCode = "+375",
            name = "Беларусь",
        )
    )
    val selectedCountry = remember {
        mutableStateOf(countries.first())
    }

    // Small wrappers let the callbacks below read and write both states through one place.
    fun isSheetVisible() = visibility.value

    fun setSheetVisible(visible: Boolean) {
        visibility.value = visible
    }

    fun getCountry() = selectedCountry.value

    fun setCountry(code: CountryCallingCode) {
        selectedCountry.value = code
    }

    fun openSheet() = setSheetVisible(true)

    fun hideSheet() = setSheetVisible(false)

    fun selectCountry(newSelected: CountryCallingCode) = setCountry(newSelected)

    // Hides the sheet, then marks it as no longer shown.
    fun closeSheet() {
        // Clearing the flag is passed in as a lambda, so when the screen leaves composition
        // depends on when hideBottomSheet invokes it.
        hideBottomSheet(sheetState, scope) {
            hideSheet()
        }
    }

    AppTheme(isPreview = true) {
        Scaffold { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(CurrentTheme.colors.backgroundPrimary),
                contentAlignment = Alignment.Center,
            ) {
                ButtonView("Показать шторку") {
                    openSheet()
                }
            }
        }

        // Reading the flag here makes this block recompose when it flips, adding or removing the
        // screen.
        if (isSheetVisible()) {
            // The hero country is read from state on each recomposition, so a new pick shows at
            // once.
            PhoneCountriesScreen(
                state = PhoneCountriesUiState.Content(
                    countries = countries,
                    heroCountry = getCountry(),
                ),
                sheetState = sheetState,
                onCountrySelected = {
                    selectCountry(it)
                },
                onCloseSheet = {
                    closeSheet()
                },
            )
        }
    }
}
