/*
 * Connects the phone code confirmation screen to a RuntimeViewModel. Screen input becomes
 * PhoneConfirm actions, and model states are mapped to PhoneConfirmUiState. Effects either set
 * local overlay state or go back to the caller through showEffect. Failures and exceptions become
 * notices sent over a channel that the screen reads. A saveable flag controls the expiry dialog,
 * nullable data controls the wait-confirmation bottom sheet, and one analytics action is sent when
 * the composable first enters composition.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneConfirmController(
    processId: String,
    processIdOrNull: String?,
    attempts: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    processType: ProcessType,
    productType: Config.ProductType,
    resourceMapper: ResourceMapper,
    viewModelFactory: ViewModelProvider.Factory,
    onBack: () -> Unit,
    showEffect: (PhoneConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The model is fetched from the owner's store under the fixed key "PhoneConfirm", so every
    // recomposition gets the same instance. The cast to these generic types is unchecked, so the
    // factory must build a model with matching state, action and effect types.
    @Suppress("UNCHECKED_CAST")
    val model = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneConfirm", RuntimeViewModel::class.java) as RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>

    // Created with Channel's default rendezvous capacity and remembered across recompositions, so
    // each send suspends until PhoneConfirmScreen receives the notice.
    val notices = remember { Channel<Notice>() }
    val scope = rememberCoroutineScope()

    // A non-null value makes the bottom sheet appear below. It uses plain remember, so unlike
    // showExpireDialog it does not survive a configuration change.
    var waitConfirmationBottomSheetData by remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()

    // It is saveable, so an open expiry dialog stays open after a configuration change until
    // onDismiss clears it.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    // Handles one-off effects emitted by the view model
    model.effects.collectEffects { effect ->
        when (effect) {
            is PhoneConfirm.Effect.ShowFailure ->
                handleFailure(notices, effect.failure, resourceMapper) {
                    // The value that handleFailure passes to this callback is wrapped into sheet
                    // data, which makes the sheet appear on the next composition.
                    waitConfirmationBottomSheetData = WaitConfirmationBottomSheetData(it)
                }
            is PhoneConfirm.Effect.ShowExpireDialog -> showExpireDialog = true
            else -> showEffect(effect)
        }
    }
    // Any exception from the view model is shown as the default error notice
    model.exceptions.collectEffects {
        notices.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // The state is Init until the model emits. Each emitted state is then mapped with the fixed
    // attempts and nextAvailableFrom parameters rather than values taken from the state.
    val state = model.states
        .observeState(PhoneConfirmUiState.Init) {
            it.mapToUiState(
                resourceMapper,
                processIdOrNull,
                attempts,
                nextAvailableFrom
            )
        }

    // Every callback forwards a PhoneConfirm action. Code changes also carry attempts and expireAt
    // from the parameters.
    PhoneConfirmScreen(
        state = state.value,
        notices = notices,
        processType = processType,
        productType = productType,
        onBack = onBack,
        onReload = {
            model.handleAction(PhoneConfirm.Action.Retry(processType, processId))
        },
        onValueChange = {
            model.handleAction(
                PhoneConfirm.Action.CodeChanged(
                    it,
                    attempts,
                    processType,
                    processId,
                    expireAt
                )
            )
        },
        onHelpClick = { model.handleAction(PhoneConfirm.Action.ShowHelp) },
        onForgot = { model.handleAction(PhoneConfirm.Action.Forgot(processType, processId)) }
    )
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = {
                model.handleAction(PhoneConfirm.Action.RestartProcess)
            },
            onDismiss = {
                showExpireDialog = false
            }
        )
    }
    waitConfirmationBottomSheetData?.let { data ->
        WaitConfirmationBottomSheet(
            data = data,
            sheetState = sheetState,
            onDismiss = {
                hideBottomSheet(sheetState, scope) {
                    // The data is cleared inside hideBottomSheet's completion callback, so the
                    // sheet leaves composition only after hiding.
                    waitConfirmationBottomSheetData = null
                }
            }
        )
    }

    LaunchedEffect(Unit) {
        // Because the key is Unit, the analytics action runs once per entry into composition, not
        // on each recomposition.
        model.handleAction(PhoneConfirm.Action.SendAnalyticsForScreen(processType))
    }
}
