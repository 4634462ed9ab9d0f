/*
 * Drives the sign-in failure screen with the support button enabled. It opens the support sheet,
 * picks the call option and checks that a dial intent was started for the support phone. It then
 * presses Done and checks that onBack ran exactly once. The Android compose rule is used because
 * the test reads the started intent from the host activity's shadow.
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
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class AuthFinishingFailureTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun supportSheetCallsSupportAndDoneCloses() {
        var backs = 0
        compose.setContent {
            AuthFinishingFailureController(
                viewModel = viewModel<RuntimeViewModel<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>>(
                    "AuthFinishingFailure"
                ) { AuthFinishingFailureViewModelFactory(showSupportButton = true) },
                supportPhone = "88005553535",
                supportEmail = "help@example.org",
                failure = "Could not sign in",
                onBack = { backs++ },
            )
        }
        compose.onNodeWithText("Could not sign in").assertExists()
        compose.onNodeWithText("Contact support").performClick()
        compose.onNodeWithText("Call 8 800 555-35-35").performClick()
        compose.waitForIdle()
        val dial = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:88005553535", dial.data.toString())

        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()
        // Done must call onBack once and only once.
        assertEquals(1, backs)
    }
}
