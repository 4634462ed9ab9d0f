/*
 * Renders a modal bottom sheet that confirms an email was added or changed, and picks its title
 * and body text from three fields in ChangeEmailSuccessBottomSheetData. The caller owns the
 * SheetState and the dismiss callback. The sheet's own dismissal and its single button both call
 * that same onDismiss, so hiding the sheet and clearing its visibility stay with the caller. The
 * preview shows the intended wiring: a boolean flag gates composition, and closing goes through
 * hideBottomSheet before the flag is reset.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun ChangeEmailSuccessBottomSheetPreview() {
    // showSheet decides whether the sheet is composed at all, and while it is false the sheet is
    // absent from composition.
    var showSheet by remember { mutableStateOf(false) }
    // sheetState and scope are remembered outside the if block, so the same instances are passed
    // each time the sheet is shown again.
    val sheetState: SheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    AppTheme(isDarkColor = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme2.colors.background.main),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать штору",
                    onClick = { showSheet = true }
                )
            }
        }

        if (showSheet) {
            // With userHadEmail false this sample shows the "add" title, and with
            // marketingAccepted false it picks the plain add body text.
            val data = ChangeEmailSuccessBottomSheetData(
                email = "test@gmail.com",
                userHadEmail = false,
                marketingAccepted = false
            )
            // showSheet is cleared only through the onDismiss callback given to hideBottomSheet,
            // which is handed sheetState and scope.
            val onClose = {
                hideBottomSheet(sheetState, scope, onHidden = { showSheet = false })
            }
            ChangeEmailSuccessBottomSheet(
                data = data,
                sheetState = sheetState,
                onDismiss = onClose
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The sheet's own dismissal and the button at the end both go to onDismiss, so the caller
    // decides how the sheet is hidden.
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        // When email is null the title is skipped, but the body text and the button still appear.
        if (data.email != null) {
            Text(
                modifier = Modifier
                    .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        end = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceM
                    ),
                text = if (data.userHadEmail) {
                    // userHadEmail true selects the "change" title, and both title strings take
                    // the email as their format argument.
                    stringResource(id = R.string.auth_change_email_success_title_change, data.email)
                } else {
                    stringResource(id = R.string.auth_change_email_success_title_add, data.email)
                },
                style = AppTheme2.typography.title
            )
        }

        // The body text is one of three strings. If userHadEmail is true it is the changed text
        // whatever marketingAccepted is. Otherwise marketingAccepted chooses between the marketing
        // and the plain add texts, so (false, true) yields text_add_marketing.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceS,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM
                ),
            text = if (data.userHadEmail) {
                stringResource(id = R.string.auth_change_email_success_text_changed)
            } else {
                if (data.marketingAccepted) {
                    stringResource(id = R.string.auth_change_email_success_text_add_marketing)
                } else {
                    stringResource(id = R.string.auth_change_email_success_text_add)
                }
            },
            style = AppTheme2.typography.body.copy(
                color = AppTheme2.colors.text.secondary
            )
        )

        // The button uses the phone-change success button label and closes the sheet by calling
        // onDismiss directly.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM
                ),
            text = stringResource(id = R.string.auth_change_phone_success_button),
            onClick = onDismiss
        )
    }
}
