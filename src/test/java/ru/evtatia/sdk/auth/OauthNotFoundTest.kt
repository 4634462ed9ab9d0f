/*
 * Checks the screen shown when a social sign-in finds no connected account. An enrollment process
 * is started on an in-memory service, and its id is passed together with an
 * ErrorOauthAccountNotConnected for VK that carries a phone. The screen must show the not-found
 * title and that phone. Pressing "Create an account" must emit one StartProcess effect whose
 * process type is REGISTRATION, even though the id given was an enrollment's.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundInteractorImpl
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class OauthNotFoundTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun createAccountGoesOnWithARegistration() {
        val service = InMemoryAuthService()
        // The process id comes from a real start on the same service, so the interactor's later
        // call works on a process that service knows.
        val processId = runBlocking { service.startProcess(ProcessType.ENROLLMENT) }.processId
        val effects = mutableListOf<OauthNotFound.Effect>()
        compose.setContent {
            OauthNotFoundController(
                viewModel = viewModel<RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>>(
                    "OauthNotFound"
                ) { OauthNotFoundViewModelFactory(OauthNotFoundInteractorImpl(service)) },
                processId = processId,
                processError = ErrorOauthAccountNotConnected(OauthServiceProvider.VK, "+79990001122", null),
                remoteConfig = RemoteConfig(),
                resourceMapper = ResourceMapper(LocalContext.current),
                onBack = {},
                showEffect = { effects += it },
            )
        }
        compose.onNodeWithText("VK ID account not found").assertExists()
        compose.onNodeWithText("+79990001122").assertExists()
        compose.onNodeWithText("Create an account").performClick()
        compose.waitForIdle()
        // single() fails if no effect or more than one was emitted, and the cast fails if the
        // effect is of another kind.
        val process = (effects.single() as OauthNotFound.Effect.StartProcess).process
        assertEquals(ProcessType.REGISTRATION, process.processType)
    }
}
