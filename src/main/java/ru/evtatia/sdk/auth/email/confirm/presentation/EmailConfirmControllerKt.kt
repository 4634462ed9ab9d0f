/*
 * Connects an email confirmation-code screen to a runtime view model. Screen callbacks become view
 * model actions that carry the fixed process parameters, and view model states are mapped into a
 * UI state for rendering. Effects are split three ways: failures go through a shared notice
 * channel or open a wait-confirmation bottom sheet, the expire effect raises a dialog, and any
 * other effect is passed to the caller through showEffect. Two local Compose states, the dialog
 * flag and the sheet data, decide which overlays are drawn after the screen. An analytics action
 * is sent once when the controller enters composition.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailConfirmController(
    viewModel: RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    productType: Config.ProductType,
    showForgot: Boolean,
    processId: String,
    email: String,
    codeLength: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    onBack: () -> Unit,
    showEffect: (EmailConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the failure handler, the exception collector and the screen share one channel
    // instance across recompositions.
    val notices = remember { Channel<Notice>() }
    val coroutineScope = rememberCoroutineScope()
    // Null means no bottom sheet is shown. Only the handleFailure callback sets it, and only the
    // sheet's dismiss path clears it.
    val waitConfirmationState: MutableState<WaitConfirmationBottomSheetData?> = remember {
        mutableStateOf(null)
    }
    val sheetState = rememberModalBottomSheetState()

    // Uses rememberSaveable, unlike the sheet data above, so an open expire dialog is restored
    // after the state is saved and recreated.
    val expireDialogState: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

    viewModel.effects.collectEffects(
        { effect ->
            when (effect) {
                is EmailConfirm.Effect.ShowFailure -> {
                    handleFailure(
                        notices = notices,
                        failure = effect.failure,
                        resourceMapper = resourceMapper,
                        showWaitConfirmationBottomSheet = { time ->
                            waitConfirmationState.value = WaitConfirmationBottomSheetData(time)
                        }
                    )
                }

                is EmailConfirm.Effect.ShowExpireDialog -> {
                    expireDialogState.value = true
                }

                else -> showEffect(effect)
            }
        }
    )
    // Every exception from the view model produces the same generic error notice; the exception
    // itself is not shown.
    viewModel.exceptions.collectEffects(
        {
            notices.send(
                Notice.error(context.getString(R.string.auth_default_error))
            )
        }
    )

    // Shows Init until the first state arrives. Email and nextAvailableFrom come from the
    // parameters, not from the view model state.
    val uiState by viewModel.states.observeState(
        EmailConfirmUiState.Init,
        { state ->
            state.mapToUiState(
                resourceMapper = resourceMapper,
                email = email,
                nextAvailableFrom = nextAvailableFrom
            )
        }
    )
    EmailConfirmScreen(
        state = uiState,
        notices = notices,
        showForgot = showForgot,
        config = config,
        processType = processType,
        productType = productType,
        onAnotherEmail = {
            viewModel.handleAction(EmailConfirm.Action.ToEmailEntered)
        },
        onCodeChanged = { code ->
            viewModel.handleAction(EmailConfirm.Action.CodeChanged(code, codeLength))
        },
        onOffersChecked = { isChecked ->
            viewModel.handleAction(EmailConfirm.Action.OffersChecked(isChecked))
        },
        onReload = {
            viewModel.handleAction(EmailConfirm.Action.Retry(processType, processId))
        },
        onConfirm = {
            viewModel.handleAction(
                EmailConfirm.Action.CheckExpiration(
                    processType = processType,
                    processId = processId,
                    expireAt = expireAt
                )
            )
        },
        onHelp = {
            viewModel.handleAction(EmailConfirm.Action.ShowHelp)
        },
        onForgot = {
            viewModel.handleAction(EmailConfirm.Action.Forgot(processType = processType, processId = processId))
        },
        onBack = onBack
    )
    // Dismissing only resets the flag. Restart sends RestartProcess and does not reset the flag
    // itself.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = {
                viewModel.handleAction(EmailConfirm.Action.RestartProcess)
            },
            onDismiss = { expireDialogState.value = false }
        )
    }
    // On dismiss, clearing the data is passed as a callback to hideBottomSheet rather than done at
    // once, so the sheet is removed only through that helper.
    waitConfirmationState.value?.let { data ->
        WaitConfirmationBottomSheet(
            data = data,
            sheetState = sheetState,
            onDismiss = {
                hideBottomSheet(
                    sheetState,
                    coroutineScope,
                    { waitConfirmationState.value = null }
                )
            }
        )
    }
    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(
        key1 = Unit,
        block = {
            viewModel.handleAction(EmailConfirm.Action.SendAnalyticsForScreen(processType))
        }
    )
}
