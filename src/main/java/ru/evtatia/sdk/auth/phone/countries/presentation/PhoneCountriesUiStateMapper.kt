/*
 * Maps the country picker's domain state to its UI state and passes the country list through
 * unchanged.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

internal fun PhoneCountries.State.mapToUiState(
    selectedCountry: CountryCallingCode?
): PhoneCountriesUiState.Content {
    return when (this) {
        is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(
            countries = this.list,
            selectedCountry = selectedCountry ?: this.list.first()
        )
    }
}
