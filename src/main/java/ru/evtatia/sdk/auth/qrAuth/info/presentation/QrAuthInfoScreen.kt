/*
 * Draws the QR sign-in request in one of three looks chosen by the UI state: a progress indicator,
 * the request with accept and deny buttons, or an error with a reload button. Loading starts by
 * calling onReload once when the screen enters composition, and the reload button reuses that
 * callback. A subtitle from QrAuthConfig replaces the default one when given. Notices arrive on a
 * channel as snackbars.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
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

/** The application that asks to sign in, the rights it gets, and accept or deny; reload on an error. */
@Composable
internal fun QrAuthInfoScreen(
    state: QrAuthInfoUiState,
    notifier: ReceiveChannel<Notice>,
    qrAuthConfig: QrAuthConfig?,
    onAccept: () -> Unit,
    onDeny: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each incoming notice is shown through the remembered snackbar controller.
    notifier.collectEffects { noticeController.showNotice(it) }
    // The request is loaded when the screen is first shown.
    LaunchedEffect(Unit) { onReload() }

    Scaffold(
        topBar = { TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack) },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // One modifier is shared by all buttons: full width, with side and bottom padding and
            // no top padding.
            val buttonModifier = Modifier
                .fillMaxWidth()
                .padding(start = AppTheme2.dimens.spaceM, end = AppTheme2.dimens.spaceM, bottom = AppTheme2.dimens.spaceM)
            when (state) {
                // Only the indicator is shown while loading, with no buttons.
                QrAuthInfoUiState.Progress -> ProgressIndicator(true)
                is QrAuthInfoUiState.Content -> {
                    // weight(1f) lets the text scroll while the two buttons stay below it.
                    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(AppTheme2.dimens.spaceM)) {
                        // The title string is formatted with the application's name.
                        Text(stringResource(R.string.auth_qr_info_title, state.application), style = AppTheme2.typography.title)
                        Text(
                            qrAuthConfig?.authQrInfoSubtitle ?: stringResource(R.string.auth_qr_info_subtitle),
                            Modifier.padding(vertical = AppTheme2.dimens.spaceS),
                            color = AppTheme2.colors.text.secondary,
                            style = AppTheme2.typography.body,
                        )
                        // One line per scope title, in the order the UI state lists them.
                        state.scopes.forEach { Text(it, style = AppTheme2.typography.body) }
                    }
                    // While accepting, the accept button shows progress and the deny button is
                    // disabled, so the request is not denied while an accept is running.
                    PrimaryButton(stringResource(R.string.auth_qr_info_accept), buttonModifier, isProgress = state.isAccepting, onClick = onAccept)
                    SecondaryButton(stringResource(R.string.auth_qr_info_deny), buttonModifier, enabled = !state.isAccepting, onClick = onDeny)
                }
                is QrAuthInfoUiState.Error -> {
                    // The error message is already text, made from the failure by the UI state
                    // mapper.
                    EmptyStateView(Modifier.weight(1f).fillMaxWidth(), painterResource(R.drawable.ic_close_m), state.message)
                    // Reload calls the same onReload that runs at first display.
                    PrimaryButton(stringResource(R.string.auth_qr_info_reload), buttonModifier, onClick = onReload)
                }
            }
        }
    }
}
