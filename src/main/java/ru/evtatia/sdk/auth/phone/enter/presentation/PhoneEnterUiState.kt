/*
 * Maps the feature state onto what the phone screen draws: Content copies the selected country and
 * the progress flag, and this mapper never produces PreLoad.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

sealed interface PhoneEnterUiState {
    data object PreLoad : PhoneEnterUiState
    data class Content(val selectedCountry: CountryCallingCode?, val isProgress: Boolean) : PhoneEnterUiState
}

internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState = when (this) {
    is PhoneEnter.State.Content -> PhoneEnterUiState.Content(selectedCountry, isProgress)
}
