package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.i
import ru.evtatia.sdk.marchcompose.extensions.collectState
import ru.evtatia.sdk.marchcompose.extensions.handleEffects

@Composable
internal fun PasswordFinishController(
    viewModel: i,
    processType: ProcessType,
    onBack: () -> Unit,
    showEffect: (PasswordFinish.Effect) -> Unit
) {
    val context = LocalContext.current

    // remember keeps one channel across recompositions, so the screen keeps receiving notices sent
    // into it.
    val notificationsChannel = remember { Channel<Notice>() }
    viewModel.c().let { channel ->
        handleEffects(channel = channel, collect = { element ->
            showEffect(element)
        })
    }
    // Each element here shows the same default error text; the element itself is ignored.
    viewModel.d().let { channel ->
        handleEffects(channel = channel, collect = {
            notificationsChannel.send(
                Notice.error(context.getString(R.string.auth_default_error))
            )
        })
    }

    // Login is rendered until the first state arrives.
    val uiState = viewModel.e().let { state ->
        collectState(
            state = state,
            initialState = PasswordFinishUiState.Login,
            mapState = { it.mapToUiState() }
        ).value
    }

    PasswordFinishScreen(
        uiState = uiState,
        noticeChannel = notificationsChannel,
        onBack = onBack,
        onClick = {
            viewModel.f(PasswordFinish.Action.Login)
        }
    )

    // The key never changes, so this runs once when the controller enters composition, not on
    // every recomposition.
    LaunchedEffect(null) {
        viewModel.f(PasswordFinish.Action.SendAnalyticsForScreen(processType))
    }
}
