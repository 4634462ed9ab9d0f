/*
 * Checks that the OAuth failure screen shows its message and that pressing OK emits a single Exit
 * effect through showEffect. The view model factory takes no arguments, so no service is involved.
 * onBack does nothing because only effects are watched.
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
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureController
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class OauthFailureTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun repeatLeavesToSignInAgain() {
        val effects = mutableListOf<OauthFailure.Effect>()
        compose.setContent {
            OauthFailureController(
                viewModel = viewModel<RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>>(
                    "OauthFailure"
                ) { OauthFailureViewModelFactory() },
                showEffect = { effects += it },
                onBack = {},
            )
        }
        compose.onNodeWithText("Could not sign in").assertExists()
        compose.onNodeWithText("OK").performClick()
        // waitForIdle lets the click's action reach the view model and its effect come back before
        // the list is read.
        compose.waitForIdle()
        assertEquals(listOf(OauthFailure.Effect.Exit), effects)
    }
}
