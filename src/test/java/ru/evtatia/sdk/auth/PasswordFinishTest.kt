/*
 * Tests the last step of a password change, where the user signs in with the new password. The
 * service takes its time from the field now, so a test can move the clock without waiting. show
 * composes PasswordFinishController with a view model built for the given process id, and effects
 * records what it emits.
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
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishInteractorImpl
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class PasswordFinishTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The service's clock returns this value, so setting it later moves time for the service.
     */
    private var now = 0L
    private val service = InMemoryAuthService { now }
    private val effects = mutableListOf<PasswordFinish.Effect>()

    private fun show(processId: String) = compose.setContent {
        val factory = PasswordFinishViewModelFactory(processId, PasswordFinishInteractorImpl(service), null)
        PasswordFinishController(
            viewModel = viewModel<RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>>("PasswordFinish") { factory },
            processType = ProcessType.CHANGE_PASSWORD,
            onBack = {},
            showEffect = { effects += it },
        )
    }

    @Test
    fun signInWithTheNewPasswordFinishes() {
        service.addAccount("anna", "old")
        show(service.startPasswordChange("anna", "new"))
        compose.onNodeWithText("Password changed").assertExists()
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        // The exact token string from the in-memory service is expected in a single Finish effect.
        assertEquals(listOf(PasswordFinish.Effect.Finish("token-2-anna")), effects)
    }

    @Test
    fun anExpiredProcessShowsTheFailureAndTheButtonAgain() {
        service.addAccount("anna", "old")
        // The process is created at time 0 with a 1000 ms lifetime. The clock is then set to 5000,
        // so the sign-in is attempted after that lifetime.
        val processId = service.startPasswordChange("anna", "new", lifetimeMillis = 1_000)
        now = 5_000
        show(processId)
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        // The failure must wrap exactly ErrorProcessExpired, and the Sign in button must stay so
        // the user can try again.
        assertEquals(ErrorProcessExpired, ((effects.single() as PasswordFinish.Effect.ShowFailure).failure as FeatureFailure).error)
        compose.onNodeWithText("Sign in").assertExists()
    }
}
