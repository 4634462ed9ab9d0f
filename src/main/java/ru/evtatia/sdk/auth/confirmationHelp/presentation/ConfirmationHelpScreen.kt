/*
 * Draws the confirmation help screen: notices arrive on a channel and show as snackbars, and the
 * body is drawn only for the Content UI state, whose title, description and help flag come from
 * the caller. The close icon calls onBack and the support button calls onHelpClick; for Init the
 * Scaffold shows just its top bar and snackbar host.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/** The title and description of the help, and, when help is enabled, a button to support. */
@Composable
internal fun ConfirmationHelpScreen(
    state: ConfirmationHelpUiState,
    noticeChannel: ReceiveChannel<Notice>,
    onHelpClick: () -> Unit,
    onBack: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice taken from the channel goes to the controller, which shows it in the snackbar
    // host below.
    noticeChannel.collectEffects { noticeController.showNotice(it) }

    Scaffold(
        topBar = { TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack) },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        if (state is ConfirmationHelpUiState.Content) {
            // The horizontal padding is added after the Scaffold's inner padding, so the content
            // clears both the bars and the screen edges.
            Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = AppTheme2.dimens.spaceM)) {
                Text(text = state.title, style = AppTheme2.typography.title, color = AppTheme2.colors.text.primary)
                // weight(1f) makes the description fill the free height, which keeps the support
                // button at the bottom of the screen.
                Text(
                    text = state.description,
                    modifier = Modifier.weight(1f).padding(top = AppTheme2.dimens.spaceS),
                    style = AppTheme2.typography.body,
                    color = AppTheme2.colors.text.secondary,
                )
                // With isHelpEnabled false there is no button, so onHelpClick can't be called from
                // this screen.
                if (state.isHelpEnabled) {
                    PrimaryButton(
                        text = stringResource(R.string.auth_confirmation_help_support),
                        modifier = Modifier.fillMaxWidth().padding(bottom = AppTheme2.dimens.spaceM),
                        onClick = onHelpClick,
                    )
                }
            }
        }
    }
}
