/*
 * Draws the VK ID screen as a Scaffold with a close icon in the top bar, a snackbar host that
 * shows notices received on showNotice, and a progress indicator for the single UI state. The
 * close icon calls onBack, which the activity turns into a cancelled result.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/** Progress while VK signs in. */
@Composable
internal fun VkIdScreen(
    uiState: VkIdUiState,
    showNotice: ReceiveChannel<Notice>,
    onBack: () -> Unit,
) {
    // Remembered so that the host and its queued snackbars survive recomposition; the same
    // instance feeds both the controller and NoticeView.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel is handed to the controller, which shows it on
    // snackbarHostState.
    showNotice.collectEffects { noticeController.showNotice(it) }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.auth_service_vk),
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        when (uiState) {
            // The Scaffold's inner padding keeps the indicator clear of the top bar.
            VkIdUiState.Progress -> Box(Modifier.padding(padding)) { ProgressIndicator(true) }
        }
    }
}
