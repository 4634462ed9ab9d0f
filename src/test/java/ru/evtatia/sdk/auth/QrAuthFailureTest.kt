/*
 * Mounts the QR sign-in failure screen with an expired-process failure. It checks the title and
 * the general error text, and that "Scan again" sends exactly one RetryScan effect.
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
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureController
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class QrAuthFailureTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsWhyAndRetriesTheScan() {
        val effects = mutableListOf<QrAuthFailureContract.Effect>()
        compose.setContent {
            QrAuthFailureController(
                viewModel = viewModel<RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>>(
                    "QrAuthFailure"
                ) { QrAuthFailureViewModelFactory() },
                failure = FeatureFailure(ErrorProcessExpired),
                onBack = {},
                showEffect = { effects += it },
            )
        }
        compose.onNodeWithText("QR sign-in failed").assertExists()
        // With ErrorProcessExpired, this general message is the text the screen is expected to
        // show.
        compose.onNodeWithText("Something went wrong. Try again later").assertExists()
        compose.onNodeWithText("Scan again").performClick()
        compose.waitForIdle()
        // Comparing with a one-element list fails whether the tap emitted nothing or emitted
        // twice. Because onBack does nothing here, a tap that went back instead would leave the
        // list empty.
        assertEquals(listOf(QrAuthFailureContract.Effect.RetryScan), effects)
    }
}
