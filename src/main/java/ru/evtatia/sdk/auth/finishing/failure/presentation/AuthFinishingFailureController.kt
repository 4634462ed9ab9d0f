/*
 * Connects the auth-finishing failure screen to its view model. Button taps become Actions passed
 * to handleAction, and the view model's Effects return to call the support phone, compose an
 * email, open the contacts sheet or leave through onBack. Each emitted state is mapped, together
 * with the failure text, into an AuthFinishingFailureUiState, starting from Init. One Notice
 * channel is shared by the screen, the phone and email helpers and the exception handler. The
 * support bottom sheet is composed only while isSheetShown is true.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AuthFinishingFailureController(
    viewModel: RuntimeViewModel<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>,
    supportPhone: String,
    supportEmail: String,
    failure: String,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps the same channel across recompositions, so every sender and the screen use
    // one instance.
    val showMessageChannel = remember { Channel<Notice>() }
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    val coroutineScope = rememberCoroutineScope()
    // Set to true only by the ShowContactsDialog effect, and set back to false only from the
    // sheet's onDismiss path.
    val isSheetShown = remember { mutableStateOf(false) }
    viewModel.effects.collectEffects { effect ->
        when (effect) {
            is AuthFinishingFailure.Effect.CallPhone -> context.callPhone(supportPhone, showMessageChannel)
            is AuthFinishingFailure.Effect.Finish -> onBack()
            is AuthFinishingFailure.Effect.SendEmail -> context.sendEmail(supportEmail, notices = showMessageChannel)
            is AuthFinishingFailure.Effect.ShowContactsDialog -> isSheetShown.value = true
        }
    }
    // Every exception from the view model is shown as the same generic error notice, and its
    // details are not displayed.
    viewModel.exceptions.collectEffects {
        showMessageChannel.send(
            Notice.error(
                context.getString(R.string.auth_default_error)
            )
        )
    }
    val state = viewModel
        .states
        .observeState(
            AuthFinishingFailureUiState.Init,
            remember(failure) {{ mapToUiState(it, failure) }}
        )

    AuthFinishingFailureScreen(
        state = state.value,
        showMessageChannel = showMessageChannel,
        onContactsClicked = remember(viewModel) {{ viewModel.handleAction(AuthFinishingFailure.Action.OpenContacts) }},
        onNextClicked = remember(viewModel) {{ viewModel.handleAction(AuthFinishingFailure.Action.Confirm) }},
        onBack = onBack
    )

    if (isSheetShown.value) {
        SupportBottomSheet(
            supportPhone = supportPhone,
            sheetState = bottomSheetState,
            onOpenEmail = remember(viewModel) {{ viewModel.handleAction(AuthFinishingFailure.Action.OpenEmail) }},
            onOpenPhone = remember(viewModel) {{ viewModel.handleAction(AuthFinishingFailure.Action.OpenPhone) }},
            onDismiss = remember(bottomSheetState, coroutineScope) { {
                // The trailing lambda clears isSheetShown, which removes SupportBottomSheet from
                // composition on the next pass.
                hideBottomSheet(
                    bottomSheetState,
                    coroutineScope
                ) {
                    isSheetShown.value = false
                }
            } }
        )
    }
}
