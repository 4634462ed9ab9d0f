package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import lb.j_2
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.i
import ru.evtatia.sdk.marchcompose.extensions.a_2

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

    val currentErrors = remember {
        j_2.b<ru.evtatia.sdk.guiCompose.views.notice.a_2>()
    }

    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The same key in the same store returns the cached model, so the factory and its list are
    // used only on first creation for this owner.
    @Suppress("UNCHECKED_CAST")
    val model = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneCountries", i::class.java) as i<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>

    // Keyed on the callback so that a new selectNewCountry replaces the old handler.
    a_2.a(model.c(), remember(selectNewCountry) {
        { effect ->
            when (effect) {
                is PhoneCountries.Effect.CloseScreen -> selectNewCountry(effect.selected)
            }
        }
    })
    // Every emission shows the same default error and its value is ignored. Keyed on context so
    // the string comes from the current one.
    a_2.a(model.d(), remember(currentErrors, context) {
        {
            currentErrors.l(
                ru.evtatia.sdk.guiCompose.views.notice.a_2.b(context.getString(R.string.auth_default_error)),
            )
        }
    })
    // Shown until the model emits. The mapping is rebuilt when selectedCountry changes.
    val currentState by a_2.b(
        model.e(),
        PhoneCountriesUiState.Content(phoneCountries, selectedCountry),
        remember(selectedCountry) { { state: PhoneCountries.State -> mapToUiState(state, selectedCountry) } })

    PhoneCountriesScreen(
        uiState = currentState as PhoneCountriesUiState.Content,
        sheetState = sheetState,
        onSelectNewCountry = remember(model) {
            { callingCode ->
                model.f(
                    PhoneCountries.Action.PhoneCountrySelected(callingCode),
                )
            }
        },
        onDismiss = onDismiss
    )
}
