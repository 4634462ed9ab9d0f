/*
 * Draws the social sign-in failure screen: a close bar, a fixed title in an empty-state view and a
 * repeat button. Notices from the channel are shown as snackbars. The screen keeps no logic, and
 * its buttons call the callbacks it receives.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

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
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/** The failure text and a button that repeats signing in with the social account. */
@Composable
internal fun OauthFailureScreen(
    uiState: OauthFailureUiState,
    notices: ReceiveChannel<Notice>,
    onRepeatClick: () -> Unit,
    onBack: () -> Unit,
) {
    // remember keeps one host state across recompositions, so a notice that is showing survives
    // them.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice taken from the channel is passed to the controller, which shows it through the
    // host below.
    notices.collectEffects { noticeController.showNotice(it) }

    Scaffold(
        topBar = { TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack) },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Content is the only case, so this branch always draws the title and the button.
            when (uiState) {
                OauthFailureUiState.Content -> {
                    // weight(1f) gives the view the height the button leaves, which keeps the
                    // button at the bottom.
                    EmptyStateView(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        image = painterResource(R.drawable.ic_close_m),
                        title = stringResource(R.string.auth_oauth_failure_title),
                    )
                    // The button is padded on every side, unlike the buttons of the finishing
                    // failure screen, which get no top padding.
                    PrimaryButton(
                        text = stringResource(R.string.auth_oauth_failure_action),
                        modifier = Modifier.fillMaxWidth().padding(AppTheme2.dimens.spaceM),
                        onClick = onRepeatClick,
                    )
                }
            }
        }
    }
}
