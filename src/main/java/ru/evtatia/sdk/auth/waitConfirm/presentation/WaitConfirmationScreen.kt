/*
 * Draws the wait sheet inside YmModalBottomSheet: a title, the seconds-left text when the state is
 * Content, a full-width button and a NoticeView fed from the notices channel. Dismissing the sheet
 * and pressing the button both call the same onDismiss, so the caller handles a single close path.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/** A sheet that tells how many seconds are left before the next try, with a button that closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WaitConfirmationScreen(
    state: WaitConfirmationUiState,
    sheetState: SheetState,
    notices: ReceiveChannel<Notice>,
    onDismiss: () -> Unit,
) {
    // The sheet shows the notices on its own host, above the screen beneath it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller is bound to the sheet's own host state created above.
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice received from the channel is passed to the controller, which shows it on this
    // host.
    notices.collectEffects { notice -> noticeController.showNotice(notice) }
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        // One horizontal inset of spaceM (16.dp), reused by every child, so the title, text and
        // button line up.
        val padding = Modifier.padding(horizontal = AppTheme2.dimens.spaceM)
        Text(
            text = stringResource(R.string.auth_wait_confirmation_title),
            modifier = padding,
            style = AppTheme2.typography.title,
            color = AppTheme2.colors.text.primary,
        )
        // Only the seconds text depends on the state; the title and button are drawn either way.
        if (state is WaitConfirmationUiState.Content) {
            // secondsLeft is formatted into the string resource, and the top padding of spaceS
            // (8.dp) separates this text from the title.
            Text(
                text = stringResource(R.string.auth_wait_confirmation_text, state.secondsLeft),
                modifier = padding.padding(top = AppTheme2.dimens.spaceS),
                style = AppTheme2.typography.body,
                color = AppTheme2.colors.text.secondary,
            )
        }
        // The vertical padding of spaceL (24.dp) comes after fillMaxWidth, so it spaces the button
        // from the text above and from the notice view below without narrowing it.
        PrimaryButton(
            text = stringResource(R.string.auth_wait_confirmation_action),
            modifier = padding.fillMaxWidth().padding(vertical = AppTheme2.dimens.spaceL),
            onClick = onDismiss,
        )
        // Placed last, after the button, inside the sheet's content.
        NoticeView(snackbarHostState, noticeController)
    }
}
