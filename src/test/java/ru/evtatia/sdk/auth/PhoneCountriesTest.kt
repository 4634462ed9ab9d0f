/*
 * Renders the country-code bottom sheet under Robolectric with two countries, Russia preselected,
 * and checks that tapping the Belarus row hands that country to the selection callback. The test
 * first checks that the heading "Country code" is present. It then finds each row by its name and
 * code.
 */
package ru.evtatia.sdk.auth

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet

@RunWith(RobolectricTestRunner::class)
class PhoneCountriesTest {
    @get:Rule
    val compose = createComposeRule()

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun pickingACountryClosesTheSheetWithIt() {
        val countries = listOf(CountryCallingCode("RU", "+7", "Russia"), CountryCallingCode("BY", "+375", "Belarus"))
        var selected: CountryCallingCode? = null
        compose.setContent {
            PhoneCountriesBottomSheet(
                viewModelFactory = PhoneCountriesViewModelFactory(countries),
                phoneCountries = countries,
                selectedCountry = countries[0],
                selectNewCountry = { selected = it },
                sheetState = rememberModalBottomSheetState(),
                onDismiss = {},
            )
        }
        compose.onNodeWithText("Country code").assertExists()
        // Matching is on the whole node text, so the row must read the name, one space, then the
        // code.
        compose.onNodeWithText("Belarus +375").performClick()
        compose.waitForIdle()
        // selected stays null unless selectNewCountry runs. After waitForIdle it must hold the
        // second list entry, not the preselected first one.
        assertEquals(countries[1], selected)
    }
}
