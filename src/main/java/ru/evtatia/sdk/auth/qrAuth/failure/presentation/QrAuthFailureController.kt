package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import lb.j_2
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.guiCompose.views.notice.a_2
import ru.evtatia.sdk.march.i
import ru.evtatia.sdk.marchcompose.extensions.a
import ru.evtatia.sdk.marchcompose.extensions.b

@Composable
internal fun QrAuthFailureController(
    viewModel: i,
    failure: Failure?,
    onBack: () -> Unit,
    showEffect: (effect: QrAuthFailureContract.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so the screen and error handler share it.
    val noticeChannel = remember { j_2.b(capacity = 0) } // rendezvous
    viewModel.c().a { showEffect(it) }
    // The throwable is ignored; every error shows the same default message.
    viewModel.d().a { throwable ->
        noticeChannel.l(a_2.e.b(context.getString(R.string.auth_default_error)))
    }

    // Failure comes from the parameter, not view-model state; it also fills the initial value.
    val uiState: QrAuthFailureUiState.Content = viewModel.e()
        .b(QrAuthFailureUiState.Content(failure = failure), { st -> mapToUiState(st, failure) }).value
    QrAuthFailureScreen(
        uiState = uiState,
        noticeChannel = noticeChannel,
        onBack = onBack,
        onRetry = { viewModel.f(QrAuthFailureContract.Action.RetryScan) }
    )
}
