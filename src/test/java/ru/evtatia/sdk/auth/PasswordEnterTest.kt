/*
 * Covers the password entry step for an existing account: attempt counts after wrong passwords, a
 * successful sign-in, the two recovery routes, an expired process, and recreation. show adds an
 * account whose password is "Secret123", starts an enrollment process with that login, and
 * composes PasswordEnterController through a StateRestorationTester. Config supplies the support
 * address used when recovery falls back to e-mail. enter clears the single text field before
 * typing, so successive attempts do not run together.
 */
package ru.evtatia.sdk.auth

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.StateRestorationTester
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractorImpl
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class PasswordEnterTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val service = InMemoryAuthService()
    private val effects = mutableListOf<PasswordEnter.Effect>()
    // sets the content as compose does, and can recreate it from its saved state
    private val restoration = StateRestorationTester(compose)

    /**
     * A null expireAt passes the process's own expiry to the screen. A given one replaces it only
     * in what the screen is told.
     */
    private fun show(login: String, expireAt: OffsetDateTime? = null) {
        service.addAccount(login, "Secret123")
        val process = runBlocking { service.startProcess(ProcessType.ENROLLMENT).also { service.enterLogin(it.processId, login) } }
        restoration.setContent {
            PasswordEnterController(
                viewModel = viewModel<RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>>("PasswordEnter") {
                    PasswordEnterViewModelFactory(process.processId, PasswordEnterInteractorImpl(service), null)
                },
                config = Config(Config.ProcessType.ENROLLMENT, supportEmail = "help@mail.example", showServices = true),
                forceLogin = false,
                processType = ProcessType.ENROLLMENT,
                account = Account("uid", login, listOf("Wallet")),
                processId = process.processId,
                expireAt = expireAt ?: process.expireAt,
                resourceMapper = ResourceMapper(LocalContext.current),
                onBack = {},
                showEffect = { effects += it },
            )
        }
    }

    private fun enter(password: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(password)
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aWrongPasswordShowsTheAttemptsLeftThenTheRightOneSignsIn() {
        show("anna@mail.example")
        compose.onNodeWithText("anna@mail.example").assertExists()
        enter("wrong")
        // The messages go from 2 attempts left to one, so the right password is given on the last
        // shown attempt and still signs in.
        compose.onNodeWithText("Wrong password. Attempts left: 2").assertExists()
        enter("wrong again")
        compose.onNodeWithText("Wrong password. One attempt left").assertExists()
        enter("Secret123")
        // The token is checked only by its ending, which must be the login.
        assertTrue((effects.single() as PasswordEnter.Effect.Finish).accessToken.endsWith("anna@mail.example"))
    }

    @Test
    fun forgotPasswordStartsRecoveryForAnEmailLogin() {
        show("anna@mail.example")
        compose.onNodeWithText("Forgot your password?").performClick()
        compose.waitForIdle()
        // For an e-mail login, "Forgot your password?" must start a PASSWORD_RECOVERY process.
        assertEquals(ProcessType.PASSWORD_RECOVERY, (effects.single() as PasswordEnter.Effect.ShowPasswordRecovery).process.processType)
    }

    @Test
    fun forgotPasswordOfAPhoneLoginWritesToSupport() {
        show("79990000000")
        compose.onNodeWithText("Forgot your password?").performClick()
        compose.waitForIdle()
        // For a phone-number login, no process effect is expected. Instead a mail activity is
        // launched and read from the activity shadow.
        val mail = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The whole mailto URI is compared, including its trailing question mark.
        assertEquals("mailto:help@mail.example?", mail.data.toString())
    }

    @Test
    fun anExpiredProcessOffersARestart() {
        // With expiry one second in the past, even the correct password ends in an offer to start
        // again.
        show("anna@mail.example", expireAt = OffsetDateTime.now().minusSeconds(1))
        enter("Secret123")
        compose.onNodeWithText("Start again").performClick()
        compose.waitForIdle()
        assertTrue(effects.single() is PasswordEnter.Effect.ShowRestartedProcess)
    }

    @Test
    fun aTypedPasswordStaysAfterTheScreenIsRecreated() {
        show("anna@mail.example")
        compose.onNode(hasSetTextAction()).performTextInput("Secret123")
        // Recreation rebuilds the content from saved state. Continue still finishes, so the typed
        // password survived.
        restoration.emulateSavedInstanceStateRestore()
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertTrue(effects.single() is PasswordEnter.Effect.Finish)
    }
}
