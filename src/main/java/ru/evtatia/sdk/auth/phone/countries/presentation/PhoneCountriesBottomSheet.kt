/*
 * Shows the phone country picker as a bottom sheet and wires it to its view model. The view model
 * comes from the current ViewModelStoreOwner under a fixed key, built with the given factory.
 * States are mapped to UI state against selectedCountry, and CloseScreen effects pass the chosen
 * country to selectNewCountry. Exceptions become error notices sent into a channel that the screen
 * reads, and item clicks go back to the model as PhoneCountrySelected actions.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    phoneCountries: List<CountryCallingCode>,
    selectedCountry: CountryCallingCode,
    selectNewCountry: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current

    // The channel is remembered so the exception handler and the screen share one instance across
    // recompositions.
    val currentErrors = remember {
        Channel<Notice>()
    }

    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The key is fixed, so a later call under the same store owner reuses the first model, and the
    // factory passed then is not called.
    @Suppress("UNCHECKED_CAST")
    val model = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneCountries", RuntimeViewModel::class.java) as RuntimeViewModel<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>

    model.effects.collectEffects(remember(selectNewCountry) {
        { effect ->
            when (effect) {
                is PhoneCountries.Effect.CloseScreen -> selectNewCountry(effect.selected)
            }
        }
    })
    model.exceptions.collectEffects(remember(currentErrors, context) {
        {
            currentErrors.send(
                Notice.error(context.getString(R.string.auth_default_error)),
            )
        }
    })
    // The screen shows the passed-in list until the model emits a state. Keying on selectedCountry
    // rebuilds the mapper when the selection changes.
    val currentState by model.states.observeState(
        PhoneCountriesUiState.Content(phoneCountries, selectedCountry),
        remember(selectedCountry) { { state: PhoneCountries.State -> state.mapToUiState(selectedCountry) } })

    PhoneCountriesScreen(
        state = currentState as PhoneCountriesUiState.Content,
        sheetState = sheetState,
        onItemClick = remember(model) {
            { callingCode ->
                model.handleAction(
                    PhoneCountries.Action.PhoneCountrySelected(callingCode),
                )
            }
        },
        notices = currentErrors,
        onDismiss = onDismiss
    )
}
