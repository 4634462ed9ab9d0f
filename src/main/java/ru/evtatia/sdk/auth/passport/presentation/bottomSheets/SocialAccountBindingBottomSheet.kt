/*
 * Shows a modal bottom sheet with a title line and one full-width button, both filled from a
 * SocialAccountBindingBottomSheetData. The caller owns the SheetState and the dismiss callback,
 * and the button reuses that callback, so a tap leads to the same handling as dismissing the
 * sheet. A preview screen keeps a flag that adds the sheet to composition when its button is
 * tapped. The flag is cleared from inside the dismiss block, which removes the sheet again.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * The opt-in is needed because SheetState belongs to the experimental Material 3 API. The sheet
 * holds no state of its own: the text comes from data and the caller decides what dismissal does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SocialAccountBindingBottomSheet(
    data: SocialAccountBindingBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = AppTheme2.dimens.spaceM),
            style = AppTheme2.typography.title
        )
        // The button gets the same onDismiss passed to YmModalBottomSheet, so callers handle a tap
        // and a dismissal in one place.
        PrimaryButton(
            text = data.actionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM
                ),
            onClick = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SocialAccountBindingBottomSheetPreview() {
    // The flag decides whether the sheet is composed at all. The sheet state and scope are
    // remembered outside the if, so they persist while the sheet enters and leaves composition.
    val openSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    AppTheme(
        isDarkColor = true
    ) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
                    .background(color = AppTheme2.colors.background.main),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { openSheet.value = true }
                )
            }
        }

        if (openSheet.value) {
            // The extra argument fills a format placeholder in the title string resource.
            val data = SocialAccountBindingBottomSheetData(
                title = stringResource(R.string.auth_social_account_binding_success_dialog_title, "Сбер"),
                actionText = stringResource(R.string.auth_social_account_binding_success_dialog_action)
            )
            // Keying on sheetState and scope keeps one lambda across recompositions. The block
            // given to hideBottomSheet resets openSheet, so the sheet drops out of composition on
            // the next recomposition.
            val onDismiss = remember(sheetState, scope) {
                {
                    hideBottomSheet(sheetState, scope) {
                        openSheet.value = false
                    }
                }
            }

            SocialAccountBindingBottomSheet(
                data = data,
                sheetState = sheetState,
                onDismiss = onDismiss
            )
        }
    }
}
