/*
 * Renders the login entry screen: a top bar with a close action, a scrollable single-line input
 * using the email keyboard, and a primary action button kept below it. Data comes in through the
 * LoginEnterUiState.Content snapshot and a notice stream, and user actions go out through the
 * three callbacks. The input keeps its own copy of the typed text, while the button's enabled flag
 * and both progress flags come from the caller's state. For the button to react, the caller must
 * feed each onLoginChanged value back into state.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
internal fun LoginEnterScreen(
    state: LoginEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // Remembered so the same host state survives recomposition. The notice controller and
    // NoticeView in the snackbar slot share it, which is how collected notices reach the screen.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each Notice received from the stream is passed to the controller to be shown through the
    // snackbar host.
    notices.collectEffects { noticeController.showNotice(it) }

    // Local copy of the entered login shown in the input field
    val login = remember { mutableStateOf(state.login) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = stringResource(id = R.string.auth_login_enter_screen_title),
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left after the button, so the button
            // stays at the bottom, and verticalScroll lets the field scroll when that space is
            // smaller than its content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Updates the local copy before notifying the caller, so typed text shows at once
                // without waiting for new state. The field is disabled while isProgress is true.
                TextInputView(
                    modifier = Modifier.padding(
                        start = AppTheme2.dimens.spaceM,
                        end = AppTheme2.dimens.spaceM
                    ),
                    text = login.value,
                    onTextChange = {
                        login.value = it
                        onLoginChanged(it)
                    },
                    label = stringResource(id = R.string.auth_login_enter_input_label),
                    enabled = !state.isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
            }

            // Enabled from state.login, not the local copy, so with the default empty login the
            // button stays disabled until the caller passes back a non-empty value.
            PrimaryButton(
                text = stringResource(id = R.string.auth_login_enter_action_text),
                onClick = onActionClick,
                enabled = state.login.isNotEmpty(),
                isProgress = state.isProgress,
                modifier = Modifier
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceS,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM,
                    )
                    .fillMaxWidth()
            )
        }
    }
}
