package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** A controller that shows notices in [hostState] (the same state that the [NoticeView] gets). */
@Composable
fun rememberSnackbarNoticeController(hostState: SnackbarHostState): SnackbarNoticeController {
    val scope = rememberCoroutineScope()
    return remember(hostState, scope) { SnackbarNoticeController(hostState, scope) }
}

/** The snackbar host of a screen: shows what [noticeController] launches, alerts in red. */
@Composable
fun NoticeView(snackbarHostState: SnackbarHostState, noticeController: SnackbarNoticeController) {
    val colors = AppTheme2.colors
    SnackbarHost(snackbarHostState) { data ->
        val alert = noticeController.getNoticeState().value == Notice.NoticeType.ALERT
        Snackbar(
            action = data.actionLabel?.let { label -> { TextButton(onClick = data::performAction) { Text(label) } } },
            backgroundColor = if (alert) colors.status.negative else colors.surface.surfaceInverse,
            contentColor = colors.accent.contrast,
        ) { Text(data.message) }
    }
}
