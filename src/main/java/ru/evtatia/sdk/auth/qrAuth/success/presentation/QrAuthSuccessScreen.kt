/*
 * Shows the screen that follows a successful QR sign-in: a scaffold with a close icon in the top
 * bar, an image with a title and subtitle, and a confirmation button at the bottom. The close icon
 * and the button both call the same onBack callback, so either one leaves the screen. Notices from
 * the channel go to a snackbar notice controller. That controller shares one SnackbarHostState
 * with the NoticeView in the scaffold's snackbar slot, so the messages appear over this screen.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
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
internal fun QrAuthSuccessScreen(
    notices: ReceiveChannel<Notice>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
) {
    // Remembered so the same host state survives recomposition; the controller and NoticeView must
    // share this instance, or notices would be shown on a host nothing draws.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel is shown through the notice controller.
    notices.collectEffects(
        remember<suspend (Notice) -> Unit>(noticeController) {
            { notice: Notice ->
                noticeController.showNotice(
                    notice,
                )
            }
        },
    )
    Scaffold(
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives this column all the height the button does not use, which pins
                // the button to the bottom while the empty state fills the space above it.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The subtitle is config's authQrSuccessSubtitle when config and that value
                    // are both non-null. Otherwise it falls back to the bundled string, so a null
                    // config, as in the preview, shows the default text.
                    EmptyStateView(
                        modifier = Modifier.fillMaxSize(),
                        image = painterResource(id = R.drawable.ic_apply_m),
                        title = stringResource(R.string.auth_qr_success_title),
                        description = config?.authQrSuccessSubtitle ?: stringResource(R.string.auth_qr_success_subtitle),
                    )
                }
                // Padded only at the sides and bottom because it sits directly below the weighted
                // column.
                PrimaryButton(
                    text = stringResource(R.string.auth_qr_success_ok),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceM,
                        ),
                    onClick = {
                        onBack()
                    },
                )
            }
        },
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeView(
                snackbarHostState = snackbarHostState,
                noticeController = noticeController,
            )
        },
        backgroundColor = AppTheme2.colors.background.main,
    )
}
