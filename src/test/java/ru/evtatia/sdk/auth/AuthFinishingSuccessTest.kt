/*
 * Tests the screen that, at the end of an enrollment, asks the user to give an application access
 * and finishes with a token. The in-memory service reads its clock through the lambda over `now`.
 * Each test therefore moves `now` between steps to change what the service sees. show() composes
 * the controller with a view model backed by that service and collects its effects and onReset
 * calls. The cases are a failed load then a retry, a denial, finishing straight from an access
 * token, and a failed allow whose dialog reloads the screen.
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
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractorImpl
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class AuthFinishingSuccessTest {
    @get:Rule
    val compose = createComposeRule()

    private var now = 0L
    /**
     * The service gets `{ now }`, not a value, so assigning `now` later changes the time it sees
     * on its next call without rebuilding it.
     */
    private val service = InMemoryAuthService { now }
    private val effects = mutableListOf<AuthFinishingSuccess.Effect>()
    private var resets = 0

    /**
     * Only processId is required: the empty access token and null result are the defaults for
     * screens that start from a pending access request.
     */
    private fun show(processId: String, accessToken: String = "", result: BindSocialAccountResult? = null) = compose.setContent {
        AuthFinishingSuccessController(
            viewModel = viewModel<RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>>(
                "AuthFinishingSuccess"
            ) { AuthFinishingSuccessViewModelFactory(AuthFinishingSuccessInteractorImpl(service)) },
            resourceMapper = ResourceMapper(LocalContext.current),
            processType = ProcessType.ENROLLMENT,
            processId = processId,
            accessToken = accessToken,
            info = null,
            result = result,
            showEffect = { effects += it },
            onReset = { resets++ },
            onBack = {},
        )
    }

    @Test
    fun theAcquireErrorRetriesThenAllowGivesTheToken() {
        // With `now` moved to 5_000 before the screen loads, the first load is expected to end in
        // the error text. Setting `now` back to 0 before Try again lets the reload succeed and
        // show the scope.
        val processId = service.startAccessRequest("anna", ApplicationInfo("Notes", listOf(Scope("mail", listOf("Read mail")))), 1_000)
        now = 5_000
        show(processId)
        compose.onNodeWithText("Something went wrong. Try again later").assertExists()
        now = 0
        compose.onNodeWithText("Try again").performClick()
        // substring = true because the scope description is only part of the node's text, which
        // begins with a dash.
        compose.onNodeWithText("— Read mail", substring = true).assertExists()
        compose.onNodeWithText("Allow").performClick()
        compose.waitForIdle()
        // Finish must carry the token the service issued and a null bind result, because show()
        // passed no result here.
        assertEquals(listOf(AuthFinishingSuccess.Effect.Finish("token-2-anna", null)), effects)
    }

    @Test
    fun rejectIsReported() {
        show(service.startAccessRequest("anna", ApplicationInfo("Notes", emptyList())))
        compose.onNodeWithText("Deny").performClick()
        compose.waitForIdle()
        assertEquals(listOf(AuthFinishingSuccess.Effect.Reject), effects)
    }

    @Test
    fun anAccessTokenLoadsItsAccountAndFinishes() {
        val token = runBlocking { service.allowAccess(service.startAccessRequest("anna", ApplicationInfo("Notes", emptyList()))) }
        // With an access token and a bind result passed, the test expects Finish with both values
        // after idling, with no click.
        show("none", accessToken = token, result = BindSocialAccountResult.BOUND)
        compose.waitForIdle()
        assertEquals(listOf(AuthFinishingSuccess.Effect.Finish(token, BindSocialAccountResult.BOUND)), effects)
    }

    @Test
    fun aFailedAllowOpensTheDialogWhoseButtonReloadsWithoutAReset() {
        show(service.startAccessRequest("anna", ApplicationInfo("Notes", emptyList()), 1_000))
        compose.onNodeWithText("Allow").assertExists()
        // The clock is moved after the screen has loaded, so only the allow call sees the later
        // time and fails.
        now = 5_000
        compose.onNodeWithText("Allow").performClick()
        compose.onNodeWithText("Access to your account").assertExists()
        compose.onNodeWithText("Give access").performClick()
        // The dialog's button must close the dialog and show the retry view, with no onReset call
        // and no effect emitted.
        compose.onNodeWithText("Access to your account").assertDoesNotExist()
        compose.onNodeWithText("Try again").assertExists()
        assertEquals(0, resets)
        assertTrue(effects.isEmpty())
    }
}
