/*
 * Connects an OAuth failure view model to its screen. View model effects go straight to the
 * caller's callback. Exceptions become one generic error notice, sent through a channel that the
 * screen reads. States are mapped to UI state.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
fun OauthFailureController(
    viewModel: RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    showEffect: (OauthFailure.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The channel is remembered so the same instance survives recomposition. It is a rendezvous
    // channel, so each send suspends until a receiver takes the notice.
    val notices = remember {
        Channel<Notice>()
    }
    viewModel.effects.collectEffects { showEffect(it) }
    // Any failure is shown to the user as a generic error notice
    viewModel.exceptions.collectEffects {
        notices.send(
            Notice.error(context.getString(R.string.auth_default_error)),
        )
    }
    // Content is the initial value, shown until the first state is mapped.
    val uiState = viewModel.states.observeState(OauthFailureUiState.Content) { it.mapToUiState() }.value
    OauthFailureScreen(
        uiState = uiState,
        notices = notices,
        onRepeatClick = remember(viewModel) {
            { viewModel.handleAction(OauthFailure.Action.Exit) }
        },
        onBack = onBack,
    )
}
