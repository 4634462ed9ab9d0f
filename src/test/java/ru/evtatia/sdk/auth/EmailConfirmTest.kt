/*
 * Starts a registration in the in-memory service and enters an email to get a confirmation. It
 * then renders the confirm screen with that confirmation's process id, address, code length and
 * times. The test reads the code the service recorded as sent, and checks that a code one
 * character short leaves Confirm disabled. It then enters the full code and expects a ShowNextStep
 * for the same process. Finally it expects the address to be recorded as accepting offers.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmInteractorImpl
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class EmailConfirmTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theFullCodeFromTheEmailConfirmsTheAddress() {
        val service = InMemoryAuthService()
        // enterEmail returns the confirmation whose fields feed the controller below, so the
        // screen and the service agree on code length and times.
        val confirmation = runBlocking {
            service.enterEmail(service.startProcess(ProcessType.REGISTRATION).processId, "anna@mail.example")
        }
        val effects = mutableListOf<EmailConfirm.Effect>()
        compose.setContent {
            EmailConfirmController(
                viewModel = viewModel<RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>>("EmailConfirm") {
                    EmailConfirmViewModelFactory(EmailConfirmInteractorImpl(service), null)
                },
                config = null,
                resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
                processType = ProcessType.REGISTRATION,
                productType = Config.ProductType.DEFAULT,
                showForgot = false,
                processId = confirmation.processId,
                email = confirmation.destination,
                codeLength = confirmation.codeLength,
                expireAt = confirmation.expireAt,
                nextAvailableFrom = confirmation.nextAvailableFrom,
                onBack = {},
                showEffect = { effects += it },
            )
        }
        // The text may match more than one node, where onNodeWithText would fail, so the first
        // match is taken.
        compose.onAllNodesWithText("Code sent to anna@mail.example").onFirst().assertExists()
        // !! fails the test here if the service recorded no code for this address.
        val code = service.sentCode("anna@mail.example")!!
        val field = compose.onNodeWithTag("TextInputView.field")
        // dropLast(1) leaves one character too few, for example 5 of a 6-character code, and
        // Confirm must stay disabled until the length matches.
        field.performTextReplacement(code.dropLast(1))
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        field.performTextReplacement(code)
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        assertEquals(confirmation.processId, (effects.single() as EmailConfirm.Effect.ShowNextStep).process.processId)
        // Compared with true, so a null answer fails as well as false.
        assertEquals(true, service.acceptsOffers("anna@mail.example"))
    }
}
