/*
 * Renders a terms-acceptance screen from a content UI state, a channel of notices and a config.
 * Notices taken from the channel are shown as snackbars through a controller whose host sits in
 * the Scaffold. Texts come from the remote part of the config and fall back to empty strings when
 * it is null. A scrolling body sits above a pinned primary button that shows progress from the
 * state, and the close icon and button return control to the caller.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
internal fun AcceptTermsScreen(
    state: AcceptTermsUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    onBack: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so the same host survives recomposition, because the controller and NoticeView
    // must both work on this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Keyed on the controller so the handler passed to collectEffects stays the same object across
    // recompositions and is rebuilt only when the controller changes.
    val handleNotice: suspend (Notice) -> Unit = remember(noticeController) {
        { notice ->
            noticeController.showNotice(notice)
        }
    }
    // Each notice received from the channel is handed to handleNotice, which shows it through the
    // snackbar controller.
    notices.collectEffects(handleNotice)

    // May be null; each text below reads it with a safe call and orEmpty, so a missing remote
    // config yields blank texts rather than an exception.
    val remoteConfig = config.remoteConfig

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
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // weight(1f) gives this column all height left after the button, so long content
            // scrolls while the button stays at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = AppTheme2.dimens.spaceM),
                    text = remoteConfig?.acceptTermsScreenTitle.orEmpty(),
                    style = AppTheme2.typography.title,
                )
                // Unlike the plain title, the description is rendered as HTML with clickable
                // parts, padded on three sides so it sits below the title.
                ClickableHtmlText(
                    modifier = Modifier.padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceM,
                        end = AppTheme2.dimens.spaceM,
                    ),
                    text = remoteConfig?.acceptTermsScreenDescription.orEmpty(),
                    style = AppTheme2.typography.body.copy(
                        color = AppTheme2.colors.text.primary
                    ),
                )

                // The version line is shown only when partnerCardsSdkVersion is non-null; the
                // value fills the placeholder of the auth_sdk_version string.
                config.partnerCardsSdkVersion?.let { sdkVersion ->
                    Text(
                        modifier = Modifier.padding(
                            start = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceS,
                            end = AppTheme2.dimens.spaceM,
                        ),
                        text = stringResource(R.string.auth_sdk_version, sdkVersion),
                        color = AppTheme2.colors.text.secondary,
                        style = AppTheme2.typography.subtitle,
                    )
                }
            }
            // Placed outside the scrolling column so it is always visible; isProgress comes
            // straight from the state to show loading while the action runs.
            PrimaryButton(
                text = remoteConfig?.acceptTermsScreenActionText.orEmpty(),
                modifier = Modifier
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceL,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM,
                    )
                    .fillMaxWidth(),
                isProgress = state.isProgress,
                onClick = onActionClick
            )
        }
    }
}
