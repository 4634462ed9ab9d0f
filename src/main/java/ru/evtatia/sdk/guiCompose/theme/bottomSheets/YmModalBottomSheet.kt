package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** The kit's modal bottom sheet: [content] in a column on the theme's background. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YmModalBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme2.colors.background.main,
        content = content,
    )
}

/** Hides the sheet with its animation, then calls [onHidden] (the caller drops the sheet there). */
@OptIn(ExperimentalMaterial3Api::class)
fun hideBottomSheet(sheetState: SheetState, scope: CoroutineScope, onHidden: () -> Unit) {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) onHidden()
    }
}
