/*
 * Connects the accept-terms view model to a Compose screen. Effects and exceptions either become
 * notices on one shared channel or are passed to the caller. View-model states are mapped into UI
 * state for AcceptTermsScreen, and the screen's accept callback sends an Accept action carrying
 * the process id. A screen analytics action is sent once when the composable enters composition.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun AcceptTermsController(
    viewModel: RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    showEffect: (AcceptTerms.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    // remember keeps one channel across recompositions, so the collectors and the screen share the
    // same notice stream.
    val noticeChannel = remember { Channel<Notice>() }

    // Only ShowError is turned into a notice here; every other effect is passed to showEffect.
    viewModel.effects.collectEffects { effect ->
        when (effect) {
            is AcceptTerms.Effect.ShowError -> noticeError(noticeChannel, resourceMapper.map(effect.failure))
            else -> showEffect(effect)
        }
    }

    // Any unexpected failure is shown as the default error notice
    viewModel.exceptions.collectEffects {
        // A default Channel has no buffer, so send suspends until the screen receives the notice.
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // The progress state is shown until the first view-model state has been mapped.
    val uiState by viewModel.states.observeState(
        initial = AcceptTermsUiState.Content(isProgress = true),
        mapper = { it.mapToUiState() }
    )

    AcceptTermsScreen(
        state = uiState,
        notices = noticeChannel,
        config = config,
        onBack = onBack
    ) {
        viewModel.handleAction(
            AcceptTerms.Action.Accept(
                processId = processId
            )
        )
    }

    // The key is the constant true, so the block runs once per entry into composition and not on
    // recomposition.
    LaunchedEffect(true) {
        viewModel.handleAction(AcceptTerms.Action.SendAnalyticsForScreen(processType))
    }
}
