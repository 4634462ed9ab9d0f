/*
 * Connects a runtime view model to the VK ID screen. Effects go straight to the caller through
 * showEffect. Every exception the view model emits becomes a generic error notice, which is sent
 * over a remembered channel to VkIdScreen. States are mapped to VkIdUiState, and Progress is shown
 * until the first state arrives.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun VkIdController(
    viewModel: RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>,
    showEffect: (VkId.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Notices shown by the screen
    val noticesFlow = remember { Channel<Notice>() }
    viewModel.effects.collectEffects { effect -> showEffect(effect) }
    // The exception itself is ignored, so every failure shows the same localized message.
    viewModel.exceptions.collectEffects {
        val effect = Notice.error(context.getString(R.string.auth_default_error))
        // The channel has no buffer, so send suspends until VkIdScreen receives the notice.
        noticesFlow.send(effect)
    }
    val uiState by viewModel.states.observeState(VkIdUiState.Progress) {
        mapToUiState(it)
    }
    VkIdScreen(
        uiState = uiState,
        showNotice = noticesFlow,
        onBack = onBack,
    )
}
