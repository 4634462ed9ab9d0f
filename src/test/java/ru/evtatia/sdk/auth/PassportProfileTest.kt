/*
 * Exercises the profile screen: its rows, the e-mail change flow, and linking social accounts.
 * show registers a login, gets an access token through a password-change login, and composes
 * PassportProfileController under an Android compose rule. This lets activity launches be read
 * from the ComponentActivity's Robolectric shadow. linkSberId taps through to linking, checks
 * which activity was started, and feeds back a result built from the state that activity was
 * given, so each test decides whether the answer matches. The last test checks that the VK ID
 * success text stays its own when remote config sets the Sber ID text.
 */
package ru.evtatia.sdk.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractorImpl
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class PassportProfileTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val service = InMemoryAuthService()
    private val effects = mutableListOf<PassportProfile.Effect>()

    /**
     * remoteConfig only goes into Config, while the controller itself is always given a default
     * RemoteConfig.
     */
    private fun show(login: String, remoteConfig: RemoteConfig? = null) {
        service.addAccount(login, "old")
        // The password changes from "old" to "new", and logging into that process yields the token
        // that both Config and the view model factory receive.
        val token = runBlocking { service.login(service.startPasswordChange(login, "new")) }
        val config = Config(
            processType = Config.ProcessType.ENROLLMENT,
            accessToken = token,
            availableSocialAccounts = listOf(OauthServiceProvider.SBER, OauthServiceProvider.VK),
            remoteConfig = remoteConfig,
        )
        compose.setContent {
            val resourceMapper = ResourceMapper(LocalContext.current)
            PassportProfileController(
                viewModel = viewModel<RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>>(
                    "PassportProfile"
                ) { PassportProfileViewModelFactory(token, false, PassportProfileInteractorImpl(service), resourceMapper) },
                config = config,
                remoteConfig = RemoteConfig(),
                resultData = ResultData(displayName = "Anna"),
                resourceMapper = resourceMapper,
                showEffect = { effects += it },
                onBack = {},
            )
        }
    }

    @Test
    fun changingTheEmailIsConfirmedAndStartsItsProcess() {
        show("79990001122")
        compose.onNodeWithText("Anna").assertExists()
        compose.onNodeWithText("79990001122").assertExists()
        compose.onNodeWithText("E-mail").performClick()
        // Tapping E-mail alone only asks for confirmation. The process effect comes after
        // Continue.
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertEquals(ProcessType.CHANGE_EMAIL, (effects.single() as PassportProfile.Effect.StartProcess).process.processType)
    }

    /** Links Sber ID: its sign-in answers [resultCode] with [answer], made from the state it was given. */
    private fun linkSberId(resultCode: Int, answer: (state: String) -> String?) {
        show("79990001122")
        compose.onNodeWithText("Sber ID").performClick()
        compose.onNodeWithText("Link account").performClick()
        compose.waitForIdle()
        // The intent is read back from the shadow so that the same object can be handed to
        // receiveResult, which answers that pending request.
        val started = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(SberIdActivity::class.java.name, started.component?.className)
        val data = answer(started.getStringExtra(SberIdActivity.EXTRA_STATE)!!)?.let { Intent().setData(Uri.parse(it)) }
        shadowOf(compose.activity).receiveResult(started, resultCode, data)
        compose.waitForIdle()
    }

    @Test
    fun aSignInThatAnswersWithTheProcessLinksTheAccount() {
        // The answer echoes the state the activity was launched with, so the screen accepts it and
        // shows both the success text and the Linked mark.
        linkSberId(Activity.RESULT_OK) { "fftc://sberid?code=c0de&state=$it" }
        compose.onNodeWithText("Sber ID linked").assertExists()
        compose.onNodeWithText("Linked").assertExists()
    }

    @Test
    fun anAnswerOfAnotherProcessShowsTheBindingError() {
        // A state of "other" does not match the launched one, so the generic error must appear and
        // the row must stay unlinked.
        linkSberId(Activity.RESULT_OK) { "fftc://sberid?code=c0de&state=other" }
        compose.onNodeWithText("Something went wrong. Try again later").assertExists()
        compose.onNodeWithText("Linked").assertDoesNotExist()
    }

    @Test
    fun aCancelledSignInLinksNothing() {
        // RESULT_CANCELED with no data must leave the row unlinked and show no success text.
        linkSberId(Activity.RESULT_CANCELED) { null }
        compose.onNodeWithText("Sber ID linked").assertDoesNotExist()
        compose.onNodeWithText("Linked").assertDoesNotExist()
    }

    @Test
    fun aLinkedVkIdIsNamedWhenTheRemoteTextIsSberIds() {
        show("79990001122", RemoteConfig(sberIdBoundSuccessText = "Your Sber ID is linked"))
        // The VK ID row may lie below the visible area, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("VK ID").performScrollTo().performClick()
        compose.onNodeWithText("Link account").performClick()
        compose.waitForIdle()
        val started = shadowOf(compose.activity).nextStartedActivityForResult.intent
        // The VK result carries its data as string extras under these keys, not as a data Uri.
        val answer = Intent().putExtra("ru.evtatia.sdk.auth.VkIdSilentToken", "t0ken").putExtra("ru.evtatia.sdk.auth.VkIdUuid", "u1")
        shadowOf(compose.activity).receiveResult(started, Activity.RESULT_OK, answer)
        compose.waitForIdle()
        compose.onNodeWithText("VK ID linked").assertExists()
    }
}
