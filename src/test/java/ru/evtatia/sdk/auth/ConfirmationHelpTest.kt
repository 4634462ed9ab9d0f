/*
 * Shows the help screen for a missing confirmation code with help enabled. It clicks the support
 * button and checks that a VIEW intent was started for the expected support page. The Android
 * compose rule is used so the host activity's shadow can report the started intent.
 */
package ru.evtatia.sdk.auth

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class ConfirmationHelpTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun helpOpensTheSupportPage() {
        compose.setContent {
            ConfirmationHelpController(
                viewModel = viewModel<RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>>(
                    "ConfirmationHelp"
                ) { ConfirmationHelpViewModelFactory() },
                title = "No code?",
                description = "Check the spam folder",
                isHelpEnabled = true,
                onBack = {},
            )
        }
        compose.onNodeWithText("Check the spam folder").assertExists()
        compose.onNodeWithText("Write to support").performClick()
        compose.waitForIdle()
        // Null if the click started nothing, which fails on the next line.
        val page = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The full URI, fragment included, is compared, so any change to the page address breaks
        // this test.
        assertEquals("https://payhub.example/page?id=536016#feedback", page.data.toString())
    }
}
