/*
 * Connects an auth-loading view model to its Compose screen. View-model effects are passed to the
 * caller's showEffect, while any exception becomes an error notice. That notice goes into a
 * channel that the screen reads as a flow. States are mapped into AuthLoadingUiState, and the
 * screen's finish and reload callbacks send Finish and Load actions back to the view model.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
@Suppress("LongParameterList")
internal fun AuthLoadingController(
    viewModel: RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    resourceMapper: ResourceMapper,
    isAutoLoad: Boolean,
    showEffect: (AuthLoading.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same channel, and the flow made from it, survive recomposition; with the
    // default unbuffered channel, send suspends until the screen's flow collects the notice.
    val noticesChannel = remember { Channel<Notice>() }

    viewModel.effects
        .collectEffects(remember(showEffect) { { effect -> showEffect(effect) } })

    // Any failure is shown to the user as the default error notice
    viewModel.exceptions
        .collectEffects(
            remember(noticesChannel, context) {
                {
                    noticesChannel.send(
                        Notice.error(context.getString(R.string.auth_default_error)),
                    )
                }
            }
        )

    // Progress is shown until the first mapped state arrives; the mapper lambda is rebuilt only
    // when resourceMapper changes.
    val state: AuthLoadingUiState by viewModel.states
        .observeState<AuthLoading.State, AuthLoadingUiState>(
            initial = AuthLoadingUiState.Progress,
            mapper = remember(resourceMapper) {
                { loadingState ->
                    mapToUiState(
                        state = loadingState,
                        resourceMapper = resourceMapper,
                    )
                }
            },
        )

    val finishAction = remember(viewModel) { { viewModel.handleAction(AuthLoading.Action.Finish) } }
    // Keyed on isAutoLoad because the Load action carries that flag, so reload never sends a stale
    // value.
    val loadAction = remember(viewModel, isAutoLoad) { { viewModel.handleAction(AuthLoading.Action.Load(isAutoLoad)) } }

    AuthLoadingScreen(
        state = state,
        notices = remember(noticesChannel) { noticesChannel.receiveAsFlow() },
        onFinish = finishAction,
        onReload = loadAction,
        onBack = onBack,
    )
}
