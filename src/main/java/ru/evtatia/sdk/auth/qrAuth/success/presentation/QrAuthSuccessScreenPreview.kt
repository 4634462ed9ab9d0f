/*
 * Renders the success screen for design-time preview, with a null config and an onBack that does
 * nothing.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun QrAuthSuccessScreenPreview() {
    // A remembered, empty rendezvous channel, so no notice ever appears.
    val noticeChannel = remember {
        Channel<Notice>()
    }
    QrAuthSuccessScreen(
        notices = noticeChannel,
        config = null,
        onBack = {},
    )
}
