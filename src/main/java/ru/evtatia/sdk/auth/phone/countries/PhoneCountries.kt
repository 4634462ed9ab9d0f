package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/** Contract of the sheet that picks the country of a phone number. */
interface PhoneCountries {
    sealed interface State {
        data class Content(val list: List<CountryCallingCode>) : State
    }

    sealed interface Action {
        data class PhoneCountrySelected(val callingCode: CountryCallingCode) : Action
    }

    sealed interface Effect {
        /** The sheet closes with the [selected] country. */
        data class CloseScreen(val selected: CountryCallingCode) : Effect
    }
}
