/*
 * Connects the nickname view model to NicknameScreen. ShowError effects and view model exceptions
 * become error notices on one channel, which the screen also receives. Other effects go to the
 * caller's showEffect, states are mapped to UI state, and typing and submitting become view model
 * actions.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState
import kotlinx.coroutines.channels.Channel

@Composable
fun NicknameController(
    viewModel: RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>,
    resourceMapper: ResourceMapper,
    title: String,
    accessToken: String,
    showEffect: (Nickname.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so that the one channel survives recomposition and is shared by both collectors
    // and the screen.
    val channel = remember { Channel<Notice>() }

    viewModel.effects.collectEffects(
        remember(channel, context, resourceMapper, showEffect) {
            { effect: Nickname.Effect ->
                when (effect) {
                    is Nickname.Effect.ShowError -> {
                        val message = context.getErrorMessage(effect.failure, resourceMapper)
                        noticeError(channel, message)
                    }

                    else ->
                        showEffect(effect)
                }
            }
        }
    )

    // Any exception shows the generic auth error, never the exception's own message.
    viewModel.exceptions.collectEffects(
        remember(channel, context) {
            { _: Throwable ->
                channel.send(
                    Notice.error(context.getString(R.string.auth_default_error))
                )
            }
        }
    )

    val state = viewModel.states.observeState(
        NicknameUiState.Content(true),
        remember { { payload: Nickname.State -> payload.mapToUiState() } }
    ).value

    NicknameScreen(
        state,
        channel,
        title,
        remember(viewModel) {
            { nickname: String ->
                viewModel.handleAction(Nickname.Action.NicknameChanged(nickname))
            }
        },
        remember(viewModel, accessToken) {
            { viewModel.handleAction(Nickname.Action.Submit(accessToken)) }
        },
        onBack
    )
}

private fun Context.getErrorMessage(
    failure: Failure,
    resourceMapper: ResourceMapper,
): String {
    // An IllegalParametersFailure naming "value" gets the nickname-specific text. One naming only
    // other parameters, or with a null list, falls through to resourceMapper.
    return if (failure is IllegalParametersFailure &&
        failure.parameterNames.orEmpty().any { it == "value" }
    ) {
        getString(R.string.auth_nickname_illegal_nickname_error)
    } else {
        resourceMapper.map(failure)
    }
}
