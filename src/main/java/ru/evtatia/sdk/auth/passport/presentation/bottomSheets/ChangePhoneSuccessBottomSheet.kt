/*
 * Shows a modal bottom sheet confirming a phone change: an optional title with the phone number, a
 * fixed explanatory text and a primary button. The caller owns the SheetState and decides when the
 * sheet is composed, and it supplies one dismiss callback. A preview drives it with a boolean flag
 * that gates composition and a dismiss lambda built on hideBottomSheet.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * Stateless: the button's onClick and the sheet's own onDismiss get the same callback, so closing
 * by button or by dismissing the sheet runs identical logic.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // When data.phone is null the title Text is skipped entirely, so the body text becomes the
    // first item and keeps only spaceS top padding instead of the title's spaceM.
    YmModalBottomSheet(
        sheetState = sheetState,
        content = {
            data.phone?.let { phone ->
                Text(
                    text = stringResource(
                        id = R.string.auth_change_phone_success_title,
                        phone
                    ),
                    modifier = Modifier
                        .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = 0.dp,
                        ),
                    style = AppTheme2.typography.title
                )
            }
            Text(
                text = stringResource(R.string.auth_change_phone_success_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceS,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM,
                    ),
                style = AppTheme2.typography.body.copy(
                    color = AppTheme2.colors.text.secondary
                )
            )
            PrimaryButton(
                text = stringResource(R.string.auth_change_phone_success_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = 0.dp,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM,
                    ),
                onClick = onDismiss
            )
        },
        onDismiss = onDismiss
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun ChangePhoneSuccessBottomSheetPreview() {
    // Starts false, so the preview first shows only the button and the sheet is not composed.
    val showSheet = remember { mutableStateOf(false) }
    // Remembered so the same state survives recomposition and serves as a stable key for the
    // dismiss lambda below.
    val sheetState = rememberModalBottomSheetState()
    // Scope handed to hideBottomSheet along with the sheet state.
    val scope = rememberCoroutineScope()
    AppTheme {
        Scaffold {
            Box(
                Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(AppTheme2.colors.background.main),
                contentAlignment = Alignment.Center
            ) {
                // Cached lambda gives the button a stable onClick across recompositions; setting
                // the flag triggers composition of the sheet.
                val openSheet = remember {{ showSheet.value = true }}
                PrimaryButton(
                    text = "Показать штору",
                    onClick = openSheet,
                )
            }
        }
        // The sheet sits outside the Scaffold but inside AppTheme and exists only while the flag
        // is true.
        if (showSheet.value) {
            // Non-null phone, so the preview renders the title line too.
            val data = ChangePhoneSuccessBottomSheetData(
                phone = "+70000000000",
            )
            // Rebuilt only if sheetState or scope change, keeping onDismiss stable between
            // recompositions.
            val onDismiss = remember(sheetState, scope) {
                {
                    // The trailing lambda resets the flag, which removes the sheet from
                    // composition on the next recomposition.
                    hideBottomSheet(sheetState, scope) {
                        showSheet.value = false
                    }
                }
            }
            // Both the button click and sheet dismissal route through this single onDismiss.
            ChangePhoneSuccessBottomSheet(
                data = data,
                sheetState = sheetState,
                onDismiss = onDismiss,
            )
        }
    }
}
