/*
 * Preview harness that renders WaitConfirmationScreen directly with a sample state and no view
 * model. A centered button flips a remembered flag that adds the sheet to the composition.
 * Dismissing first hides the sheet and clears the flag only once hiding completes.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hide
import ru.evtatia.sdk.guiCompose.views.buttons.button

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    // Starts false, so the preview opens on the button alone.
    val showBottomSheet = remember { mutableStateOf(false) }
    val sheetState: SheetState = rememberModalBottomSheetState()
    // The hide call needs a scope; this one is remembered so it stays the same across
    // recompositions.
    val scope = rememberCoroutineScope()
    AppTheme(darkTheme = false) {
        Scaffold {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(AppTheme2.colorScheme.background),
                contentAlignment = Alignment.Center,
            ) {
                button(text = "Показать шторку", onClick = { showBottomSheet.value = true })
            }
        }

        if (showBottomSheet.value) {
            // Deadline one minute past the current time: a preview opened at 10:00 gets an
            // estimation of 10:01.
            val sampleState = WaitConfirmationUiState.Content(OffsetDateTime.now().plusMinutes(1))
            // The flag is cleared in onComplete rather than directly, so the sheet stays composed
            // until hide reports completion instead of vanishing mid-close.
            WaitConfirmationScreen(
                state = sampleState,
                sheetState = sheetState,
                onDismiss = {
                    hide(
                        bottomSheetState = sheetState,
                        coroutineScope = scope,
                        onComplete = { showBottomSheet.value = false }
                    )
                }
            )
        }
    }
}
