/*
 * Composes a modal bottom sheet that shows an explanation text and one support button, which
 * closes the sheet and opens a feedback form in a browser. The caller owns the sheet state and the
 * notices channel, and the sheet only reads or writes them. When no app can open the form, the
 * failure is caught and sent into that channel as an error notice. A preview composable shows and
 * hides the sheet with a local flag.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/**
 * The caller runs onDismiss both when the sheet is dismissed and on every button click, so one
 * handler covers both ways out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    sheetState: SheetState,
    notices: Channel<Notice>,
    onDismiss: () -> Unit
) {
    // The context is read here during composition because a composition local cannot be read
    // inside the non-composable onClick lambda below.
    val context = LocalContext.current

    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM,
                ),
            text = data.explanationText,
            style = AppTheme2.typography.body
                .copy(color = AppTheme2.colors.text.primary),
        )

        // Padding has no top inset, so the gap above comes only from the bottom padding of the
        // text.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM,
                ),
            text = stringResource(R.string.auth_email_confirm_support_button),
            onClick = {
                onDismiss()
                // Opens the feedback form; reports a notice when no browser can handle it
                try {
                    // The implicit view intent names no package, so Android picks any activity
                    // that handles the URL's scheme.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(FEEDBACK_URL)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // trySend never suspends, so it can be called from the click handler. Its
                    // result is ignored, so a notice the channel cannot accept is dropped.
                    notices.trySend(
                        Notice.error(
                            text = context.getString(R.string.auth_error_no_browser)
                        )
                    )
                }
            }
        )
    }
}

@Preview
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmailTechnicalSupportBottomSheetPreview() {
    // Keeping the MutableState lets the next line delegate show to it, so writes from the button
    // and the hide callback recompose the preview.
    val showState = remember { mutableStateOf(false) }
    var show by showState

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Nothing in the preview reads from this channel.
    val notices = remember { Channel<Notice>() }

    AppTheme {
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme2.colors.background.main),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { show = true }
                )
            }
        }

        // The sheet is in composition only while show is true. Clearing the flag in the hide
        // callback removes the sheet.
        if (show) {
            EmailTechnicalSupportBottomSheet(
                data = EmailTechnicalSupportBottomSheetData(
                    explanationText = stringResource(R.string.auth_password_recovery_dialog_title)
                ),
                sheetState = sheetState,
                notices = notices,
                onDismiss = {
                    hideBottomSheet(sheetState, scope) {
                        show = false
                    }
                }
            )
        }
    }
}

/**
 * This top-level initializer runs once, so the URL keeps the baseHost value read at that moment.
 */
private val FEEDBACK_URL = "https://forms.$baseHost/form/novyj-centr-avtorizacii-reshenie-problem"
