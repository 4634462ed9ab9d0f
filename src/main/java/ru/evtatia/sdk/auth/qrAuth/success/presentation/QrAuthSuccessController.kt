package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import lb.g
import lb.j_2
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.i
import ru.evtatia.sdk.marchcompose.extensions.a_2

@Composable
internal fun QrAuthSuccessController(
    viewModel: i<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    showEffect: (QrAuthSuccess.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so recomposition keeps one channel, shared by the screen and the error handler
    // below.
    val noticeChannel: g<ru.evtatia.sdk.guiCompose.views.notice.a_2> = remember { j_2.b() }

    // Keyed on showEffect so a changed caller callback replaces the old one.
    a_2.a(viewModel.c(), remember(showEffect) { { showEffect(it) } })

    a_2.a(
        viewModel.d(),
        remember(
            noticeChannel,
            context
        ) { {
            // Each emitted item shows the same default error text; its value is ignored.
            noticeChannel.l(
                ru.evtatia.sdk.guiCompose.views.notice.a_2.b(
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
