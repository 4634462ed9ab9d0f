/*
 * Renders the email entry step of authentication as a Compose screen. It shows a top bar with a
 * close icon, a scrolling title block and email field, and a primary button pinned below them. The
 * caller owns the error, progress and validity flags through EmailEnterUiState.Content. The screen
 * keeps its own copy of the typed text and forwards every edit through onEmailChanged. Notices
 * arrive on a channel and are shown through a snackbar controller. The titles and the button label
 * come from the remote config or from string resources, depending on useRemoteTexts.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.channels.ReceiveChannel
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
fun EmailEnterScreen(
    state: EmailEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    remoteConfig: RemoteConfig?,
    useRemoteTexts: Boolean,
    initialEmail: String? = null,
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so it survives recomposition; the same instance feeds both the notice controller
    // and NoticeView, so notices shown through the controller appear in this host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel is passed to the controller.
    notices.collectEffects { notice -> noticeController.showNotice(notice) }

    // Seeded once from initialEmail, with null giving an empty field; because remember has no key,
    // a later change to initialEmail does not reset the text.
    val emailState = remember { mutableStateOf(initialEmail ?: "") }
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // weight(1f) gives this scrolling area all the height left after the button, so the
            // button stays at the bottom while long titles or small screens scroll above it.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                TitleBlock(config, remoteConfig, useRemoteTexts)

                TextInputView(
                    text = emailState.value,
                    onTextChange = remember(onEmailChanged) {
                        { newEmail ->
                            emailState.value = newEmail
                            // Local state is updated before the callback so the field shows the
                            // new text on the next frame even if the caller does not echo it back;
                            // remembering keyed on onEmailChanged rebuilds the lambda only when a
                            // different callback is passed.
                            onEmailChanged(newEmail)
                        }
                    },
                    modifier = Modifier.padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceM,
                        end = AppTheme2.dimens.spaceM,
                        bottom = 0.dp,
                    ),
                    label = stringResource(R.string.auth_email_enter_input_label),
                    hint = stringResource(R.string.auth_email_enter_input_hint),
                    error = state.error,
                    enabled = !state.isProgress,
                    singleLine = true,
                )
            }
            // The button can be pressed only while state.emailIsValid is true. With useRemoteTexts
            // set and either no remote config or no action text, the label is an empty string
            // rather than the resource text.
            PrimaryButton(
                text = if (useRemoteTexts) remoteConfig?.emailEnterActionText
                    ?: "" else stringResource(R.string.auth_email_enter_action_text),
                modifier = Modifier
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceS,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM,
                    )
                    .fillMaxWidth(),
                isProgress = state.isProgress,
                enabled = state.emailIsValid,
                onClick = onActionClick,
            )
        }
    }
}

// Texts come from the remote config when enabled, otherwise from resources.
@Composable
private fun TitleBlock(config: Config, remoteConfig: RemoteConfig?, useRemoteTexts: Boolean) {
    // In the remote branch a missing config or field shows an empty string, with no fallback to
    // the resource texts.
    if (useRemoteTexts) {
        Text(
            text = remoteConfig?.emailEnterScreenTitle ?: "",
            modifier = Modifier.padding(horizontal = AppTheme2.dimens.spaceM),
            style = AppTheme2.typography.title,
        )
        Text(
            text = remoteConfig?.emailEnterScreenSubtitle ?: "",
            modifier = Modifier.padding(
                start = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                end = AppTheme2.dimens.spaceM,
            ),
            color = AppTheme2.colors.text.secondary,
            style = AppTheme2.typography.body,
        )
    } else {
        Text(
            text = stringResource(R.string.auth_email_enter_screen_title),
            modifier = Modifier.padding(horizontal = AppTheme2.dimens.spaceM),
            style = AppTheme2.typography.title,
        )

        // The when is used as an expression, so it must cover every value. If a new
        // EmailFillingReason constant is added, this code will not compile until it gets a branch
        // here.
        Text(
            text = when (config.emailFillingReason) {
                // No reason set, for example when Config was built without one, shows the generic
                // explanation.
                null -> stringResource(R.string.auth_email_enter_info_other_reason)

                Config.EmailFillingReason.UPGRADE_STATUS -> stringResource(
                    R.string.auth_email_enter_info_upgrade_status_reason
                )

                Config.EmailFillingReason.STATEMENTS -> stringResource(
                    R.string.auth_email_enter_info_statements_reason
                )
            },
            modifier = Modifier.padding(
                start = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                end = AppTheme2.dimens.spaceM,
            ),
            color = AppTheme2.colors.text.secondary,
            style = AppTheme2.typography.body,
        )
    }
}
