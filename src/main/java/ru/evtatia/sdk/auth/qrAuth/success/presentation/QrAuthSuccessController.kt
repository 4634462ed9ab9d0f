/*
 * Connects the feature's RuntimeViewModel to its screen: effects go straight to the caller's
 * showEffect callback, and every exception becomes a generic error notice. Notices travel through
 * a remembered channel that QrAuthSuccessScreen receives.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
internal fun QrAuthSuccessController(
    viewModel: RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    showEffect: (QrAuthSuccess.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so that recomposition keeps the same channel the screen is already reading.
    val noticeChannel: Channel<Notice> = remember { Channel() }

    // Keyed on showEffect, so a new callback from the caller gets a new wrapping handler.
    viewModel.effects.collectEffects(remember(showEffect) { { showEffect(it) } })

    // The exception's own content is ignored; each one yields the same localized error text.
    viewModel.exceptions.collectEffects(
        remember(
            noticeChannel,
            context
        ) { {
            // A default Channel() is a rendezvous channel, so this send suspends until the screen
            // receives the notice.
            noticeChannel.send(
                Notice.error(
                    context.getString(R.string.auth_default_error)
                )
            )
        }
        })

    QrAuthSuccessScreen(
        noticeChannel,
        config,
        onBack
    )
}
