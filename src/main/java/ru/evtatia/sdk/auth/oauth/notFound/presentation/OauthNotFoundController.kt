/*
 * Connects the OAuth not-found screen to its view model. States are mapped to a UI state for the
 * screen, and registration or login taps go back as actions that carry the process id. Failure
 * effects and view-model exceptions both become error notices through one channel, which the
 * screen reads as a flow. Every other effect is passed to showEffect.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun OauthNotFoundController(
    viewModel: RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>,
    processId: String,
    processError: ErrorOauthAccountNotConnected,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (OauthNotFound.Effect) -> Unit
) {
    val context = LocalContext.current

    // remember keeps a single channel across recompositions, so notices sent by both collectors
    // reach the same flow the screen receives.
    val noticeChannel = remember {
        Channel<Notice>()
    }

    viewModel.effects.collectEffects {
        when (it) {
            is OauthNotFound.Effect.ShowFailure -> {
                // resourceMapper turns the effect's failure into message text before it is posted
                // as an error notice.
                val errorMessage = resourceMapper.map(it.failure)
                noticeError(noticeChannel, errorMessage)
            }
            else -> showEffect(it)
        }
    }

    // Every exception shows the same generic error string, whatever its cause.
    viewModel.exceptions.collectEffects {
        noticeChannel.send(
            Notice.error(
                context.getString(R.string.auth_default_error)
            )
        )
    }

    // Content(false, false) is shown until the first state arrives; each later state goes through
    // mapToUiState.
    val uiState = viewModel.states
        .observeState(OauthNotFoundUiState.Content(false, false)) { it.mapToUiState() }
        .value

    OauthNotFoundScreen(
        state = uiState,
        notices = remember(noticeChannel) { noticeChannel.receiveAsFlow() },
        processError = processError,
        config = remoteConfig,
        resourceMapper = resourceMapper,
        onBack = onBack,
        onStartRegistrationClick = {
            viewModel.handleAction(OauthNotFound.Action.StartRegistration(processId))
        },
        onStartLoginClick = {
            viewModel.handleAction(OauthNotFound.Action.StartLogin(processId))
        }
    )
}
