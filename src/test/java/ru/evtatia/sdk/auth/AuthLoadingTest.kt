/*
 * Checks the loading screen that begins an enrollment flow, in two cases. With auto-load and no
 * OAuth code it should start a registration on its own. With an OAuth code and no auto-load it
 * should show a failure that offers only OK. show() builds the interactor inside the composition
 * and tells the factory whether a code was given. Effects are collected into a list.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingInteractorImpl
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class AuthLoadingTest {
    @get:Rule
    val compose = createComposeRule()

    private val effects = mutableListOf<AuthLoading.Effect>()

    private fun show(isAutoLoad: Boolean, oauthCode: String?) = compose.setContent {
        // Each show call creates a new in-memory service, so the two tests share no accounts or
        // processes.
        val interactor = AuthLoadingInteractorImpl(InMemoryAuthService(), ProcessType.ENROLLMENT, oauthCode)
        AuthLoadingController(
            viewModel = viewModel<RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>>("AuthLoading") {
                // oauthCode != null tells the factory whether a social-account code was given.
                AuthLoadingViewModelFactory(isAutoLoad, oauthCode != null, interactor)
            },
            resourceMapper = ResourceMapper(LocalContext.current),
            isAutoLoad = isAutoLoad,
            showEffect = { effects += it },
            onBack = {},
        )
    }

    @Test
    fun autoLoadStartsARegistration() {
        show(isAutoLoad = true, oauthCode = null)
        compose.waitForIdle()
        // The interactor is built for ENROLLMENT, yet the started process is expected to be a
        // REGISTRATION.
        assertEquals(ProcessType.REGISTRATION, (effects.single() as AuthLoading.Effect.ShowProcess).process.processType)
    }

    @Test
    fun aRefusedSocialAccountOffersOnlyToFinish() {
        show(isAutoLoad = false, oauthCode = "code")
        compose.onNodeWithText("Could not sign in").assertExists()
        // Try again must be absent for this failure, so OK is the only way out, and it should emit
        // Finish.
        compose.onNodeWithText("Try again").assertDoesNotExist()
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        assertEquals(listOf(AuthLoading.Effect.Finish), effects)
    }
}
