/*
 * Shows LoginEnterScreen in the IDE preview with a non-empty login and no progress, so the action
 * button appears enabled; every callback is a no-op.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import lb.b
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun LoginEnterScreenPreview() {
    val notices = remember { b<Notice>() }
    LoginEnterScreen(
        state = LoginEnterUiState.Content(
            login = "70000000000",
            isProgress = false,
        ),
        notices = notices,
        onBack = {},
        onLoginChanged = {},
        onActionClick = {}
    )
}
