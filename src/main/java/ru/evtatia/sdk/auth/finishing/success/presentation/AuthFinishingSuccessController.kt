/*
 * Connects the auth-finishing-success view model to its screen. It maps view-model states to UI
 * state, sends the screen's callbacks to the view model as actions, and routes effects and
 * exceptions. On first composition it starts one load, chosen by whether an access token was
 * given. A failed allow raises a saved flag that shows a retry dialog, and loadAcquire clears it.
 * Exceptions become error notices, sent through a channel that the screen reads as a flow.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    accessToken: String,
    info: ApplicationInfo?,
    result: BindSocialAccountResult?,
    showEffect: (AuthFinishingSuccess.Effect) -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit
) {
    // rememberSaveable keeps the flag in saved instance state, so an open dialog is still shown
    // after the activity is recreated, for example on rotation.
    val allowAccessDialog = rememberSaveable { mutableStateOf(false) }
    // The channel has no buffer, so each send on an exception suspends until the screen's flow
    // receives that notice. receiveAsFlow hands each notice to one collector only once.
    val noticeQueue = remember { Channel<Notice>() }
    val context = LocalContext.current

    // An allow that failed opens the allow-access dialog; every other effect goes to showEffect.
    viewModel.effects.collectEffects { effect ->
        if (effect is AuthFinishingSuccess.Effect.ShowAllowFailure) allowAccessDialog.value = true else showEffect(effect)
    }

    viewModel.exceptions.collectEffects {
        // stringResource can only be called during composition, and this collector is a suspending
        // lambda, so the text is read from the Context instead.
        val text = context.getString(R.string.auth_default_error)
        noticeQueue.send(Notice.error(text))
    }

    // Progress is the UI state until the first view-model state has been mapped through
    // mapToUiState.
    val uiState = viewModel.states.observeState<AuthFinishingSuccess.State, AuthFinishingSuccessUiState>(AuthFinishingSuccessUiState.Progress) {
        it.mapToUiState(resourceMapper)
    }

    // remember(noticeQueue) keeps a single flow instance across recompositions, so the screen is
    // not handed a new flow each time.
    AuthFinishingSuccessScreen(
        state = uiState.value,
        notices = remember(noticeQueue) { noticeQueue.receiveAsFlow() },
        onReject = { viewModel.handleAction(AuthFinishingSuccess.Action.Reject) },
        onAccess = { viewModel.handleAction(AuthFinishingSuccess.Action.Allow(processId)) },
        onReloadAccount = {
            viewModel.handleAction(AuthFinishingSuccess.Action.LoadAccount(processType, accessToken, result))
        },
        // The retry repeats the first load: the app info when the host gave it, else the acquire step.
        onReloadAcquire = {
            info?.let { viewModel.handleAction(AuthFinishingSuccess.Action.LoadAppInfo(it)) }
                ?: viewModel.loadAcquire(processType, processId, allowAccessDialog)
        },
        onBack = onBack
    )

    // Both buttons retry the acquire step and close the dialog. Dismissing calls onReset instead
    // and leaves the dialog flag unchanged (the dialog also reports a dismiss after each button,
    // when the flag is already cleared).
    if (allowAccessDialog.value) {
        YmAlertDialog(
            title = stringResource(R.string.auth_allow_access_dialog_title),
            text = stringResource(R.string.auth_allow_access_dialog_message),
            negativeText = stringResource(R.string.auth_allow_access_dialog_negative_action),
            positiveText = stringResource(R.string.auth_allow_access_dialog_positive_action),
            onDismissRequest = { if (allowAccessDialog.value) onReset() },
            onNegative = {
                viewModel.loadAcquire(processType, processId, allowAccessDialog)
            },
            onPositive = {
                viewModel.loadAcquire(processType, processId, allowAccessDialog)
            }
        )
    }

    // The constant key makes this block run once when the controller enters composition, not on
    // every recomposition.
    LaunchedEffect(null) {
        // A blank token, such as an empty string or only spaces, means no account yet. If info is
        // present the app info is loaded, otherwise the acquire step runs.
        if (accessToken.isBlank()) {
            viewModel.handleAction(
                info?.let { AuthFinishingSuccess.Action.LoadAppInfo(it) } ?: AuthFinishingSuccess.Action.LoadAcquire(processType, processId)
            )
        } else {
            // A non-blank token goes straight to loading the account and skips both the app-info
            // and acquire steps.
            viewModel.handleAction(AuthFinishingSuccess.Action.LoadAccount(processType, accessToken, result))
        }
    }
}

// Requests the acquire step again and hides the allow-access dialog.
private fun RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>.loadAcquire(
    processType: ProcessType,
    processId: String,
    allowAccessDialog: MutableState<Boolean>
) {
    handleAction(AuthFinishingSuccess.Action.LoadAcquire(processType, processId))
    // Clearing the flag removes the dialog from composition, and the dismiss that follows then
    // finds it false.
    allowAccessDialog.value = false
}
