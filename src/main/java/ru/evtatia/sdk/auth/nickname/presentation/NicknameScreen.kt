/*
 * Renders a nickname entry screen in Compose: a scaffold with a top bar and a snackbar host, and a
 * body with a title, a length-limited text field and a submit button. NicknameScreen takes UI
 * state and callbacks from its caller, passes notices from a channel to the snackbar, and hands
 * the body to ContentState. Edits go up through onNicknameChanged while the field keeps its own
 * copy of the text. The button's enabled and progress flags come from the state passed down.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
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

/**
 * Upper bound on the nickname length. An edit that would go past it is dropped whole rather than
 * cut, so pasting 101 characters leaves the field as it was.
 */
private const val NICKNAME_MAX_LENGTH = 100

@Composable
private fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // Seeded once from content.nickname. Because remember has no key, a later change to
    // content.nickname from outside does not reset the field's text.
    val state = remember { mutableStateOf(content.nickname) }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all the height the button does not use, which keeps the
        // button at the bottom. The column scrolls when the title and field are taller than that
        // space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = AppTheme2.dimens.spaceM)
                    .testTag("NicknameScreenTestTags.titleText"),
                text = title,
                style = AppTheme2.typography.title,
            )

            TextInputView(
                modifier = Modifier
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceL,
                        end = AppTheme2.dimens.spaceM,
                    )
                    .testTag("NicknameScreenTestTags.nicknameInput"),
                text = state.value,
                onTextChange = {
                    // input longer than the limit is ignored
                    if (it.length <= NICKNAME_MAX_LENGTH) {
                        // The local copy is updated before the caller is told, so the field shows
                        // the accepted text even if the caller's state lags behind.
                        state.value = it
                        onNicknameChanged(it)
                    }
                },
                label = stringResource(R.string.auth_nickname_input_label),
                enabled = !content.isProgress,
                singleLine = true,
            )
        }

        // enabled reads content.nickname, not the local field state, so the button only turns on
        // once the caller sends back state with a non-empty nickname.
        PrimaryButton(
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM
                )
                .fillMaxWidth()
                .testTag("NicknameScreenTestTags.submitButton"),
            text = stringResource(R.string.auth_nickname_action_text),
            isProgress = content.isProgress,
            enabled = content.nickname.isNotEmpty(),
            onClick = onActionClick
        )
    }
}

/**
 * Screen entry point: wires the notice channel to a snackbar and wraps ContentState in a scaffold.
 * Both the close icon and the decline action call onBack.
 */
@Composable
internal fun NicknameScreen(
    state: NicknameUiState.Content,
    notices: ReceiveChannel<Notice>,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // Remembered so that the snackbar host and the controller share one instance across
    // recompositions.
    val snackbarState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarState)

    // Each Notice received from the channel is shown through the controller, which draws it via
    // the NoticeView in snackbarHost.
    notices.collectEffects {
        noticeController.showNotice(it)
    }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
                actions = DeclineTopBarAction(onBack)
            )
        },
        snackbarHost = { NoticeView(snackbarState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Placed inside the Box that takes the scaffold's padding, so the content is not drawn
            // under the top bar.
            ContentState(
                content = state,
                title = title,
                onNicknameChanged = onNicknameChanged,
                onActionClick = onActionClick
            )
        }
    }
}
