/*
 * Draws the auxiliary token screen from its UI state: a spinner while the token is being issued,
 * otherwise an explanation with a continue button and a button that opens the access dialog.
 * Notices from the channel show as snackbars under the same Scaffold, and the close icon in the
 * top bar calls handleBack. The screen keeps no state of its own besides the snackbar host, and
 * every user action goes out through the three handlers.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/** Sign in to the partner application: continue, or first read what access it gets. */
@Composable
internal fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: ReceiveChannel<Notice>,
    handleBack: () -> Unit,
    handleContinue: () -> Unit,
    showAccessDialog: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel is shown through the controller, which drives the
    // snackbar host that NoticeView draws.
    notices.collectEffects { noticeController.showNotice(it) }

    Scaffold(
        topBar = { TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = handleBack) },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            when (state) {
                // While in Progress the buttons are not drawn, so continue can't be pressed twice
                // during one issue.
                AuxTokenIssueUiState.Progress -> ProgressIndicator(true)
                AuxTokenIssueUiState.Content -> {
                    // weight(1f) lets the empty state take the free height, which pushes both
                    // buttons to the bottom of the column.
                    EmptyStateView(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        image = painterResource(R.drawable.ic_contact_l),
                        title = stringResource(R.string.auth_aux_token_title),
                        description = stringResource(R.string.auth_aux_token_text),
                    )
                    // One modifier serves both buttons, so they share full width and the same side
                    // and bottom spacing.
                    val buttonModifier = Modifier
                        .fillMaxWidth()
                        .padding(start = AppTheme2.dimens.spaceM, end = AppTheme2.dimens.spaceM, bottom = AppTheme2.dimens.spaceM)
                    PrimaryButton(stringResource(R.string.auth_aux_token_continue), buttonModifier, onClick = handleContinue)
                    SecondaryButton(stringResource(R.string.auth_aux_token_access), buttonModifier, onClick = showAccessDialog)
                }
            }
        }
    }
}
