/*
 * Composable that connects the confirmation help view model to ConfirmationHelpScreen. ShowSupport
 * effects open the feedback page, and exceptions become error notices on a shared channel. Each
 * state is mapped to a UI state using the caller's title, description and help flag. A help click
 * is sent back to the view model as the ShowSupport action.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

/**
 * Feedback page address, built from baseHost.
 */
private val feedbackUrl = "https://$baseHost/page?id=536016#feedback"

@Composable
fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    title: String,
    description: String,
    isHelpEnabled: Boolean,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so the exception collector and the screen
    // always use the same channel.
    val noticeChannel = remember { Channel<Notice>() }
    val uriHandler = LocalUriHandler.current

    viewModel.effects.collectEffects { effect ->
        when (effect) {
            is ConfirmationHelp.Effect.ShowSupport -> uriHandler.openUri(feedbackUrl)
        }
    }

    // Every exception shows the same default error text, whatever the throwable holds.
    viewModel.exceptions.collectEffects { throwable ->
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // Init is shown until the first state has been mapped.
    val uiState = viewModel.states.observeState<ConfirmationHelp.State, ConfirmationHelpUiState>(ConfirmationHelpUiState.Init) { state ->
        state.mapToUiState(
            title = title,
            description = description,
            isHelpEnabled = isHelpEnabled,
        )
    }.value

    ConfirmationHelpScreen(
        state = uiState,
        noticeChannel = noticeChannel,
        onHelpClick = { viewModel.onHelpClick() },
        onBack = onBack,
    )
}

/**
 * Sends the ShowSupport action to the view model when help is clicked.
 */
private fun RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>.onHelpClick() {
    handleAction(ConfirmationHelp.Action.ShowSupport)
}
