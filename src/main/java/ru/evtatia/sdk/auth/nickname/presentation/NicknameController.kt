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
import ru.evtatia.sdk.guiCompose.views.notice.a_2
import ru.evtatia.sdk.march.i
import ru.evtatia.sdk.marchcompose.extensions.a
import ru.evtatia.sdk.marchcompose.extensions.b

@Composable
fun NicknameController(
    viewModel: i,
    resourceMapper: ResourceMapper,
    title: String,
    accessToken: String,
    showEffect: (Nickname.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val channel = remember { lb.b<a_2>() }

    // ShowError effects become a notice on the shared channel here; every other effect goes to
    // showEffect.
    a(
        viewModel.c(),
        remember(channel, context, resourceMapper, showEffect) {
            { effect: Nickname.Effect ->
                when (effect) {
                    is Nickname.Effect.ShowError -> {
                        val message = context.getErrorMessage(effect.failure, resourceMapper)
                        channel.noticeError(message)
                    }

                    else ->
                        showEffect(effect)
                }
            }
        }
    )

    // Every Throwable gets the same auth_default_error text, and its details are discarded.
    a(
        viewModel.d(),
        remember(channel, context) {
            { _: Throwable ->
                channel.l(
                    a_2.b(context.getString(R.string.auth_default_error))
                )
            }
        }
    )

    val state = b(
        viewModel.e(),
        NicknameUiState.Content(true),
        remember { { payload: Nickname.State -> mapToUiState(payload) } }
    ).value

    // The Submit callback captures accessToken, so it is remembered again whenever the token
    // changes.
    state.NicknameScreen(
        channel,
        title,
        remember(viewModel) {
            { value: String ->
                viewModel.f(Nickname.Action.NicknameChanged(value))
            }
        },
        remember(viewModel, accessToken) {
            { viewModel.f(Nickname.Action.Submit(accessToken)) }
        },
        onBack
    )
}

private fun Context.getErrorMessage(
    failure: Failure,
    resourceMapper: ResourceMapper,
): String {
    // Only an IllegalParametersFailure that names the "value" parameter gets the nickname-specific
    // text. A null name list counts as empty, and every other failure goes through resourceMapper.
    return if (failure is IllegalParametersFailure &&
        failure.parameterNames.orEmpty().any { it == "value" }
    ) {
        getString(R.string.auth_nickname_illegal_nickname_error)
    } else {
        resourceMapper.map(failure)
    }
}
