/*
 * Connects a QR-auth info view model to its Compose screen. View-model effects go straight to the
 * caller, exceptions become a generic error notice sent through a channel the screen reads, and
 * states are mapped to UI state, starting from Progress. Screen callbacks become view-model
 * actions.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun QrAuthInfoController(
    viewModel: RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
    config: QrAuthConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (QrAuthInfo.Effect) -> Unit
) {
    val context = LocalContext.current
    // Errors from the view model are shown on the screen as a notice
    val errorNotifier = remember { Channel<Notice>() }

    viewModel.effects.collectEffects { showEffect(it) }
    // The exception itself is ignored, so every failure shows the same localized error text.
    // Because the channel is unbuffered, send suspends until the screen receives the notice.
    viewModel.exceptions.collectEffects { _ ->
            errorNotifier.send(
                element = Notice.error(
                    context.getString(R.string.auth_default_error)
                )
            )
        }
    val uiState = viewModel.states.observeState(
        QrAuthInfoUiState.Progress,
        { state ->
            state.mapToUiState(resourceMapper = resourceMapper)
        }
    ).value
    // Accept and reload both pass processId to the view model, while deny carries no id.
    QrAuthInfoScreen(
        state = uiState,
        notifier = errorNotifier,
        qrAuthConfig = config,
        onAccept = {
            viewModel.handleAction(QrAuthInfo.Action.Accept(processId = processId))
        },
        onDeny = {
            viewModel.handleAction(QrAuthInfo.Action.Deny)
        },
        onReload = {
            viewModel.handleAction(QrAuthInfo.Action.LoadInfo(processId = processId))
        },
        onBack = onBack,
    )
}
