/*
 * Builds the phone entry screen's runtime view model. Its first output shows a Content state with
 * the first of the given countries selected, or none when the list is empty, and waits for the
 * screen's answer. Each later action goes to a PhoneEnterBusinessLogic built with the runtime's
 * showEffect and source.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** The first of [phoneCountries] is selected at first. */
internal class PhoneEnterViewModelFactory(
    private val phoneCountries: List<CountryCallingCode>,
    private val interactor: PhoneEnterInteractor,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>(FEATURE_NAME, {
            Out(PhoneEnter.State.Content(phoneCountries.firstOrNull())) { input { showState(state) } }
        }, {
            PhoneEnterBusinessLogic(showEffect, source, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PhoneEnter"
    }
}
