/*
 * Builds a full-screen layout whose body is chosen by PasswordFinishUiState, with a close-icon top
 * bar and a snackbar area for notices. Notices arrive through a ReceiveChannel and are passed to a
 * snackbar controller. That controller shares one SnackbarHostState with NoticeView, so what it
 * shows appears in the Scaffold's snackbar host. The Login state leaves the body empty. The
 * Content state shows an empty-state view over a full-width button that calls onActionClick.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    // remember keeps one host state across recompositions. If it were recreated, the controller
    // and NoticeView would lose the snackbars they had queued or were showing.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel goes to the controller, which shows it through the
    // shared host state.
    notices.collectEffects { noticeController.showNotice(it) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // In the Login case the column draws nothing, so only the top bar and background
                // are visible.
                when (state) {
                    is PasswordFinishUiState.Login -> { /* none */
                    }

                    is PasswordFinishUiState.Content -> {
                        ContentState(action = onActionClick)
                    }
                }
            }
        }
    )
}

@Composable
private fun ColumnScope.ContentState(
    action: () -> Unit
) {
    // weight(1f) gives this column all the height the parent column has left, which pushes the
    // button to the bottom. This is why ContentState is declared on ColumnScope.
    Column(modifier = Modifier.weight(1f)) {
        EmptyStateView(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(R.drawable.ic_apply_m),
            title = stringResource(id = R.string.auth_change_password_finish_title),
            description = stringResource(id = R.string.auth_change_password_finish_text),
        )
    }
    // Padding comes before fillMaxWidth, so the button fills the width left inside the spaceM
    // margins.
    PrimaryButton(
        text = stringResource(id = R.string.auth_change_password_finish_button),
        modifier = Modifier
            .padding(
                start = AppTheme2.dimens.spaceM,
                end = AppTheme2.dimens.spaceM,
                bottom = AppTheme2.dimens.spaceM
            )
            .fillMaxWidth(),
        onClick = action
    )
}
