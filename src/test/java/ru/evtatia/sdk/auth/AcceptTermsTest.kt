/*
 * Renders the accept-terms screen in Compose under Robolectric, using an in-memory auth service
 * and a remote config that supplies the title, description and button text. It then clicks the
 * button and checks the one effect the screen emits. A registration process is started first
 * because the controller needs its id. Effects are only collected into a list, so the assertion
 * sees exactly what the click produced.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsInteractorImpl
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsController
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class AcceptTermsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTermsFromTheRemoteConfigAreAccepted() {
        val service = InMemoryAuthService()
        // startProcess runs blocking, so the process id exists before the screen is composed.
        val processId = runBlocking { service.startProcess(ProcessType.REGISTRATION) }.processId
        val effects = mutableListOf<AcceptTerms.Effect>()
        val terms = RemoteConfig(
            acceptTermsScreenTitle = "Our terms",
            acceptTermsScreenDescription = "I agree to <a href=\"https://payhub.example/legal\">the rules</a>",
            acceptTermsScreenActionText = "Accept",
        )
        compose.setContent {
            AcceptTermsController(
                viewModel = viewModel<RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>>("AcceptTerms") {
                    AcceptTermsViewModelFactory(AcceptTermsInteractorImpl(service), null)
                },
                config = Config(Config.ProcessType.REGISTRATION, remoteConfig = terms),
                resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
                processType = ProcessType.REGISTRATION,
                processId = processId,
                showEffect = { effects += it },
                onBack = {},
            )
        }
        compose.onNodeWithText("Our terms").assertExists()
        compose.onNodeWithText("I agree to the rules").assertExists()
        compose.onNodeWithText("Accept").performClick()
        compose.waitForIdle()
        // single() fails if the click emitted no effect or more than one, and the cast fails
        // unless that effect is ShowNextStep.
        assertEquals(ProcessType.REGISTRATION, (effects.single() as AcceptTerms.Effect.ShowNextStep).process.processType)
    }
}
