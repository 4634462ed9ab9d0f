/*
 * Binds a PasswordFinish view model to PasswordFinishScreen: effects go to showEffect, any
 * exception becomes a generic error notice, and states are mapped to UI states starting from
 * Login. Clicking the action sends Login, and analytics for processType is sent on entering
 * composition.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observeState
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
internal fun PasswordFinishController(
    viewModel: RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    processType: ProcessType,
    onBack: () -> Unit,
    showEffect: (PasswordFinish.Effect) -> Unit
) {
    val context = LocalContext.current

    // remember keeps one channel across recompositions, so the exception collector and the screen
    // share the same instance.
    val notificationsChannel = remember { Channel<Notice>() }
    viewModel.effects.let { channel ->
        channel.collectEffects { element ->
            showEffect(element)
        }
    }
    viewModel.exceptions.let { channel ->
        channel.collectEffects {
            // The exception's content is ignored. A default rendezvous Channel suspends this send
            // until the screen receives the notice.
            notificationsChannel.send(
                Notice.error(context.getString(R.string.auth_default_error))
            )
        }
    }

    val uiState = viewModel.states.let { state ->
        state.observeState(
            initial = PasswordFinishUiState.Login,
            mapper = { it.mapToUiState() }
        ).value
    }

    PasswordFinishScreen(
        state = uiState,
        notices = notificationsChannel,
        onBack = onBack,
        onActionClick = {
            viewModel.handleAction(PasswordFinish.Action.Login)
        }
    )

    // A constant key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(null) {
        viewModel.handleAction(PasswordFinish.Action.SendAnalyticsForScreen(processType))
    }
}
