/*
 * Drives the nickname screen under Robolectric against an in-memory auth service that holds one
 * account, "anna". Each test first calls show. It signs in to get an access token and composes
 * NicknameController, whose view model is built from NicknameInteractorImpl over that same
 * service, so a save can be checked directly on the service afterwards. Effects and back presses
 * are only recorded in fields, and the tests assert on them after clicking.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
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
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.nickname.impl.NicknameInteractorImpl
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory
import ru.evtatia.sdk.auth.nickname.presentation.NicknameController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class NicknameTest {
    @get:Rule
    val compose = createComposeRule()

    private val service = InMemoryAuthService().apply { addAccount("anna", "pw") }
    private val effects = mutableListOf<Nickname.Effect>()
    private var backs = 0

    private fun show() {
        // The token comes from logging in through a password-change process for anna that sets
        // "pw" again. show must run before any node lookup because it sets the content.
        val token = runBlocking { service.login(service.startPasswordChange("anna", "pw")) }
        compose.setContent {
            NicknameController(
                viewModel = viewModel<RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>>("Nickname") {
                    NicknameViewModelFactory(NicknameInteractorImpl(service), null)
                },
                resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
                title = "Your name",
                accessToken = token,
                showEffect = { effects += it },
                onBack = { backs++ },
            )
        }
    }

    @Test
    fun submitSavesTheNicknameWithTheAccessToken() {
        show()
        compose.onNodeWithTag("TextInputView.field").performTextReplacement("Anna K")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // Exactly one Finish effect carrying the typed text is expected. Any extra effect would
        // make this list comparison fail.
        assertEquals(listOf(Nickname.Effect.Finish("Anna K")), effects)
        assertEquals("Anna K", service.displayName("anna"))
    }

    @Test
    fun theCancelItemOfTheTopBarShowsAndGoesBack() {
        show()
        compose.onNodeWithText("CANCEL").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun aNicknameOverOneHundredCharactersIsNotTaken() {
        show()
        val field = compose.onNodeWithTag("TextInputView.field")
        // The field first holds 100 characters. The assertion then shows it still holds exactly
        // 100 after a 101-character text is offered.
        field.performTextReplacement("a".repeat(100))
        field.performTextReplacement("a".repeat(101))
        field.assertTextEquals("a".repeat(100))
    }
}
