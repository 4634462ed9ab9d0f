/*
 * Mounts the QR sign-in success screen with a subtitle supplied by the host. It checks the fixed
 * title, that subtitle, and that OK calls onBack exactly once.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class QrAuthSuccessTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheHostsSubtitleAndOkCloses() {
        var backs = 0
        compose.setContent {
            QrAuthSuccessController(
                viewModel = viewModel<RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>>(
                    "QrAuthSuccess"
                ) { QrAuthSuccessViewModelFactory() },
                config = QrAuthConfig(authQrSuccessSubtitle = "Go back to the TV"),
                onBack = { backs++ },
                showEffect = {},
            )
        }
        compose.onNodeWithText("You are signed in").assertExists()
        compose.onNodeWithText("Go back to the TV").assertExists()
        compose.onNodeWithText("OK").performClick()
        // backs counts onBack calls. A value of 1 means OK went back once and nothing else on this
        // screen called onBack.
        assertEquals(1, backs)
    }
}
