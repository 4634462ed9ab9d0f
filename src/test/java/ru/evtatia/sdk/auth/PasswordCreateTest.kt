/*
 * Tests the password creation step of a registration: the rule list, validation errors, the
 * generated password, the expiry dialog, the agreement link, and the static isValid check. A
 * registration process with a login is started on an in-memory service when the class is built.
 * show composes PasswordCreateController for that process inside a UriHandler that records links
 * instead of opening them. agreement is Compose state read during composition, so changing it
 * after show recomposes the screen with new remote config. effects and opened collect what the
 * screen emits.
 */
package ru.evtatia.sdk.auth

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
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
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateInteractorImpl
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateViewModelFactory
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class PasswordCreateTest {
    @get:Rule
    val compose = createComposeRule()

    private val service = InMemoryAuthService()
    /**
     * The login is entered here because acceptsOffers is later looked up by this same address.
     */
    private val process = runBlocking {
        service.startProcess(ProcessType.REGISTRATION).also { service.enterLogin(it.processId, "new@mail.example") }
    }
    private val effects = mutableListOf<PasswordCreate.Effect>()
    /**
     * Because this is mutableStateOf, a new value makes the composition read it again without a
     * second call to show.
     */
    private var agreement by mutableStateOf<String?>(null)
    private val opened = mutableListOf<String>()

    /**
     * time defaults to the process's own expiry. Tests pass a past instant to reach the expired
     * path.
     */
    private fun show(productType: Config.ProductType = Config.ProductType.DEFAULT, time: OffsetDateTime? = process.expireAt) =
        compose.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler { override fun openUri(uri: String) { opened += uri } }) {
                PasswordCreateController(
                    viewModel = viewModel<RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>>("PasswordCreate") {
                        PasswordCreateViewModelFactory(process.processId, PasswordCreateInteractorImpl(service), null)
                    },
                    isEmailUser = false,
                    remoteConfig = RemoteConfig(userAgreementTitle = agreement, userWithEmailAgreementTitle = agreement),
                    processType = ProcessType.REGISTRATION,
                    productType = productType,
                    processId = process.processId,
                    time = time,
                    resourceMapper = ResourceMapper(androidx.compose.ui.platform.LocalContext.current),
                    onBack = {},
                    showEffect = { effects += it },
                )
            }
        }

    private fun type(first: String, second: String) {
        // In composition order, the first text field is the password and the second its
        // confirmation. performTextInput appends rather than replaces.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(first)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(second)
    }

    private fun submit() {
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
    }

    @Test
    fun theRulesShowAndTheUncheckedOffersReachTheService() {
        show()
        compose.onNodeWithText("• At least one digit").assertExists()
        type("Secret123", "Secret123")
        compose.onNodeWithText("✓ At least one digit").assertExists()
        // onNode expects a single toggleable node, the offers checkbox. Clicking it is what makes
        // acceptsOffers report false below.
        compose.onNode(isToggleable()).performClick()
        submit()
        assertEquals(listOf(PasswordCreate.Effect.ShowNextStep(process)), effects)
        assertEquals(false, service.acceptsOffers("new@mail.example"))
    }

    @Test
    fun aBadPasswordShowsTheErrorsAndIsNotSent() {
        show()
        // "secret" breaks the rules and differs from "secrets", so both errors show and no effect
        // is emitted.
        type("secret", "secrets")
        submit()
        compose.onNodeWithText("The password does not meet the rules").assertExists()
        compose.onNodeWithText("The passwords do not match").assertExists()
        assertTrue(effects.isEmpty())
    }

    @Test
    fun theGeneratedPasswordFillsBothFields() {
        // With the WEBBANKIR product type the "Generate a password" button is used. Its password
        // fills both fields, so submit succeeds without typing.
        show(productType = Config.ProductType.WEBBANKIR)
        compose.onNodeWithText("Generate a password").performClick()
        submit()
        assertEquals(listOf(PasswordCreate.Effect.ShowNextStep(process)), effects)
    }

    @Test
    fun anExpiredProcessShowsTheExpireDialog() {
        // An expiry one second in the past makes a valid submit end in the "Time is up" dialog.
        // The first of the Cancel nodes is then clicked to close it.
        show(time = OffsetDateTime.now().minusSeconds(1))
        type("Secret123", "Secret123")
        submit()
        compose.onNodeWithText("Time is up").assertExists()
        compose.onAllNodesWithText("Cancel")[0].performClick()
        compose.onNodeWithText("Time is up").assertDoesNotExist()
    }

    @Test
    fun theAgreementLinkOpensTheShownText() {
        // a tap on the link's first line, below the 16 dp top padding
        val tap = { compose.onNodeWithTag("PasswordCreateScreen.agreementLink").performTouchInput { click(topCenter + Offset(0f, 17.dp.toPx())) } }
        // The anchor text has a line break, which is why the tap aims at the first line.
        agreement = "<a href=\"https://terms.example/old\">Terms<br>of use</a>"
        show()
        tap()
        agreement = "<a href=\"https://terms.example/new\">Terms<br>of use</a>"
        tap()
        // The second tap must open the new href, showing that the link follows the recomposed
        // text.
        assertEquals(listOf("https://terms.example/old", "https://terms.example/new"), opened)
    }

    @Test
    fun passwordRules() {
        // Each failing case lacks one property: "Secret1" is seven characters, then come all
        // lowercase, all uppercase, and no digit. "Secret12", eight characters with mixed case and
        // a digit, passes.
        assertFalse(PasswordCreate.isValid("Secret12".dropLast(1)))
        assertFalse(PasswordCreate.isValid("secret123"))
        assertFalse(PasswordCreate.isValid("SECRET123"))
        assertFalse(PasswordCreate.isValid("Secretpass"))
        assertTrue(PasswordCreate.isValid("Secret12"))
    }
}
