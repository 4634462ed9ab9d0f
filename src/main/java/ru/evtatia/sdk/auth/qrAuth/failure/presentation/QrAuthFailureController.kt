/*
 * Binds the QR auth failure view model to QrAuthFailureScreen by forwarding effects to showEffect,
 * turning exceptions into error notices, mapping states with the given failure, and sending
 * RetryScan on retry.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun QrAuthFailureController(
    viewModel: RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
    failure: Failure?,
    onBack: () -> Unit,
    showEffect: (effect: QrAuthFailureContract.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, and with capacity 0 each send suspends
    // until the screen receives it.
    val noticeChannel = remember { Channel<Notice>(capacity = 0) } // rendezvous
    viewModel.effects.collectEffects { showEffect(it) }
    // The throwable is ignored, so every exception shows the same default error text.
    viewModel.exceptions.collectEffects { throwable ->
        noticeChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Until a state arrives, a Content built from failure is shown.
    val uiState: QrAuthFailureUiState.Content = viewModel.states
        .observeState(QrAuthFailureUiState.Content(failure = failure), { st -> mapToUiState(st, failure) }).value
    QrAuthFailureScreen(
        uiState = uiState,
        noticeChannel = noticeChannel,
        onBack = onBack,
        onRetry = { viewModel.handleAction(QrAuthFailureContract.Action.RetryScan) }
    )
}
