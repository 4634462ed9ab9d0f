/*
 * Tests the screen that issues an auxiliary token for a partner client from the user's access
 * token. show() composes the controller with the given access token, one "profile" scope and the
 * client id "partner", and records effects and onBack calls. One test gets a real token by adding
 * an account, starting a password change and logging in. It expects the issued token to end with
 * the partner id and the account's login. Two tests use an unknown token to walk the access
 * dialog: Give access should show the failure text on the screen, and Cancel should close only the
 * dialog.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueInteractorImpl
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueViewModelFactory
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class AuxTokenIssueTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit makes a new test instance per test method, so each test gets its own service and
     * counters.
     */
    private val service = InMemoryAuthService()
    private val effects = mutableListOf<AuxTokenIssue.Effect>()
    private var backs = 0

    private fun show(accessToken: String) = compose.setContent {
        AuxTokenIssueController(
            viewModel = viewModel<RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>>(
                "AuxTokenIssue"
            ) { AuxTokenIssueViewModelFactory(AuxTokenIssueInteractorImpl(service)) },
            accessToken = accessToken,
            scopes = listOf(AuxTokenScope("profile")),
            authCenterClientId = "partner",
            resourceMapper = ResourceMapper(LocalContext.current),
            showEffect = { effects += it },
            onBack = { backs++ },
        )
    }

    @Test
    fun continueIssuesTheTokenForThePartner() {
        service.addAccount("anna", "old")
        // The service calls run blocking so the token exists before composing. The token comes
        // from logging in on the password-change process.
        show(runBlocking { service.login(service.startPasswordChange("anna", "new")) })
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        val auxToken = (effects.single() as AuxTokenIssue.Effect.AuxTokenIssued).auxToken
        // The token is the assertion message, so a failure shows what was issued.
        assertTrue(auxToken, auxToken.endsWith("-partner-anna"))
    }

    @Test
    fun theAccessDialogsAllowWithAnUnknownTokenShowsTheFailure() {
        show("token-of-nobody")
        compose.onNodeWithText("What access it gets").performClick()
        compose.onNodeWithText("Give access").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Something went wrong. Try again later").assertExists()
        // No effect and no onBack: the failure stays on this screen instead of leaving it.
        assertEquals(emptyList<AuxTokenIssue.Effect>(), effects)
        assertEquals(0, backs)
    }

    @Test
    fun theAccessDialogsCancelKeepsTheScreen() {
        show("token-of-nobody")
        compose.onNodeWithText("What access it gets").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Access to your account").assertDoesNotExist()
        // After Cancel the dialog is gone but the main screen with its Continue button remains.
        compose.onNodeWithText("Continue").assertExists()
        assertEquals(0, backs)
    }
}
