/*
 * Tests the email step of a registration. A well-formed address should get a code from the
 * in-memory service and lead to its confirmation. An expired process should show a dialog whose
 * restart resets the flow without sending a code. isEmailValid is also checked directly on lists
 * of good and bad addresses. show() varies only the process expiration, and the process is started
 * when the test instance's fields are set up.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterInteractor
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.isEmailValid
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class EmailEnterTest {
    @get:Rule
    val compose = createComposeRule()

    private val service = InMemoryAuthService()
    /**
     * Runs when the test instance is built, so every test has a process id to pass to the screen.
     */
    private val processId = runBlocking { service.startProcess(ProcessType.REGISTRATION) }.processId
    private val effects = mutableListOf<EmailEnter.Effect>()

    private fun show(expiration: OffsetDateTime?) = compose.setContent {
        EmailEnterController(
            viewModel = viewModel<RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>>("EmailEnter") {
                EmailEnterViewModelFactory(EmailEnterInteractor(service), null)
            },
            config = Config(Config.ProcessType.REGISTRATION),
            remoteConfig = RemoteConfig(),
            useRemoteTexts = false,
            resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
            email = null,
            processType = ProcessType.REGISTRATION,
            processId = processId,
            expiration = expiration,
            showEffect = { effects += it },
            onBack = {},
        )
    }

    @Test
    fun aValidAddressGetsACodeAndGoesOnToItsConfirmation() {
        show(OffsetDateTime.now().plusMinutes(5))
        val field = compose.onNodeWithTag("TextInputView.field")
        field.performTextReplacement("anna@mail")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        field.performTextReplacement("anna@mail.example")
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        val confirmation = (effects.single() as EmailEnter.Effect.ShowEmailConfirm).confirmation
        assertEquals("anna@mail.example", confirmation.destination)
        // The screen's code length must match the code the service actually recorded for the
        // address.
        assertEquals(service.sentCode("anna@mail.example")!!.length, confirmation.codeLength)
    }

    @Test
    fun anExpiredProcessShowsTheDialogWhoseRestartResetsIt() {
        // An expiration one second in the past makes the process already expired when Continue is
        // pressed.
        show(OffsetDateTime.now().minusSeconds(1))
        compose.onNodeWithTag("TextInputView.field").performTextReplacement("anna@mail.example")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Start again").performClick()
        compose.waitForIdle()
        assertEquals(listOf(EmailEnter.Effect.ResetProcess), effects)
        // Null means the service recorded no code, so the expired process sent nothing.
        assertEquals(null, service.sentCode("anna@mail.example"))
    }

    @Test
    fun anAddressIsValidWithANameAnAtAndADomainWithADot() {
        // The second address passes despite leading and trailing spaces, dots and a plus in the
        // name, and a domain of several parts.
        listOf("anna@mail.example", " a.b+c@d.e.org ").forEach { assertTrue(it, isEmailValid(it)) }
        // Rejected: empty, no at sign, no dot in the domain, empty name, a space inside, a
        // trailing dot, and two at signs.
        listOf("", "anna", "anna@mail", "@mail.example", "an na@mail.example", "anna@mail.", "a@b@c.d").forEach {
            assertFalse(it, isEmailValid(it))
        }
    }
}
