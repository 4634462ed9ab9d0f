/*
 * Shows a modal bottom sheet that offers support contact by email or by phone, plus a preview that
 * opens it from a button. SupportBottomSheet holds no visibility state of its own: the caller
 * decides whether to compose it, and dismissal is reported through onDismiss. Each contact item
 * runs onDismiss before its own action. In the preview, a boolean state is set by the button and
 * cleared inside the lambda passed to hideBottomSheet.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemValueIconView

/**
 * Stateless: it renders whenever it is composed, so hiding it is up to the caller through
 * sheetState and onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportBottomSheet(
    supportPhone: String,
    sheetState: SheetState,
    onOpenEmail: () -> Unit,
    onOpenPhone: () -> Unit,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        HeadlineSecondaryView(
            text = stringResource(
                R.string.auth_yandex_acquire_registration_support
            ).uppercase()
        )

        // onDismiss runs before onOpenEmail on every tap, so closing the sheet is requested before
        // the email action starts.
        ItemValueIconView(
            title = stringResource(R.string.auth_contact_dialog_email),
            onClick = {
                onDismiss()
                onOpenEmail()
            }
        )

        // The support phone goes through formatAndMaskNumber and is then inserted as the format
        // argument of the phone string resource.
        ItemValueIconView(
            title = stringResource(
                R.string.auth_contact_dialog_phone,
                formatAndMaskNumber(supportPhone)
            ),
            modifier = Modifier.padding(
                bottom = AppTheme2.dimens.sheetBottomSpace
            ),
            onClick = {
                onDismiss()
                onOpenPhone()
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun SupportBottomSheetPreview() {
    // False at start, so only the button is shown until it is pressed.
    val state = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    AppTheme(isDarkColor = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(
                        color = AppTheme2.colors.background.main
                    ),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать штору",
                    onClick = { state.value = true }
                )
            }
        }

        // The sheet exists only while state is true, so removing it from composition is what
        // closes it here.
        if (state.value) {
            SupportBottomSheet(
                sheetState = sheetState,
                supportPhone = "8-800-555-35-35",
                onOpenEmail = {},
                onOpenPhone = {},
                onDismiss = {
                    hideBottomSheet(
                        sheetState = sheetState,
                        scope = scope
                    ) {
                        // Clearing the flag lets the button open the sheet again.
                        state.value = false
                    }
                }
            )
        }
    }
}
