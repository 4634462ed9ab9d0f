/*
 * Shows the wait-for-confirmation bottom sheet by wiring a view model to WaitConfirmationScreen.
 * The view model is taken from the composition's ViewModelStoreOwner under a key built from the
 * estimation, and its effects, exceptions and states are then bridged to the screen. A Close
 * effect calls onDismiss, and each exception becomes a generic error notice pushed through a
 * remembered channel that the screen reads. States are mapped to WaitConfirmationUiState, with
 * estimation-based content shown until the first state arrives.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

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
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the screen keeps reading the same channel across recompositions; a default
    // channel has no buffer, so each send waits until the screen takes the notice.
    val errors = remember { Channel<Notice>() }
    val factory by lazy {
        WaitConfirmationViewModelFactory(
            data.estimation
        )
    }
    // Fails fast with this message when the sheet is composed outside any ViewModelStoreOwner,
    // because the model has nowhere to be stored.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The key holds the estimation, so each wait gets its own model (built by the factory from
    // that estimation), while the same wait keeps its model across recompositions.
    @Suppress("UNCHECKED_CAST")
    val model = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)
        .get("WaitConfirmation${data.estimation}", RuntimeViewModel::class.java)
        as RuntimeViewModel<WaitConfirmation.State, *, WaitConfirmation.Effect>

    model.effects.collectEffects { effect ->
        when(effect) {
            is WaitConfirmation.Effect.Close -> onDismiss()
        }
    }

    // The exception's details are not shown; every exception yields the same localized default
    // error text.
    model.exceptions.collectEffects {
        errors.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    val state by model.states.observeState<WaitConfirmation.State, WaitConfirmationUiState>(
        WaitConfirmationUiState.Content(data.estimation),
    ) { mapToUiState(it) }

    WaitConfirmationScreen(
        state = state,
        sheetState = sheetState,
        notices = errors,
        onDismiss = onDismiss
    )
}
