/*
 * Builds the view model for the country picker: a RuntimeViewModel named PhoneCountries whose
 * first lambda starts from a Content state that holds the given country list and passes that state
 * to showState. Its second lambda builds PhoneCountriesBusinessLogic from showState, showEffect
 * and source.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class PhoneCountriesViewModelFactory(
    private val data: List<CountryCallingCode>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so callers must ask for RuntimeViewModel, as the bottom sheet
        // does.
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel(
            FEATURE_NAME,
            {
                // The outer receiver is kept under its own name because this means the Out inside
                // the next block.
                val dependencies = this
                Out(PhoneCountries.State.Content(data)) {
                    val out = this
                    // Hand the initial state to the screen and wait for its action
                    out.input { dependencies.showState(out.state) }
                }
            },
            {
                PhoneCountriesBusinessLogic(showState, showEffect, source)
            }
        ) as T
    }

    companion object {
        const val FEATURE_NAME = "PhoneCountries"
    }
}
