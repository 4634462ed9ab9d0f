/*
 * Tests phone code confirmation during a registration: the code is sent automatically once it is
 * complete, and a new code comes only after the timer. The service's clock is system time plus
 * later, so a test can jump ahead without sleeping. A registration process with a phone is started
 * when the class is built, and its confirmation supplies the values passed to
 * PhoneConfirmController. The controller takes the factory directly. service.sentCode reads the
 * code the service holds for the phone.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmInteractorImpl
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper

@RunWith(RobolectricTestRunner::class)
class PhoneConfirmTest {
    @get:Rule
    val compose = createComposeRule()

    private var later = 0L
    private val service = InMemoryAuthService { System.currentTimeMillis() + later }
    private val phone = "+79001234567"
    private val confirmation = runBlocking { service.enterPhone(service.startProcess(ProcessType.REGISTRATION).processId, phone) }
    private val effects = mutableListOf<PhoneConfirm.Effect>()

    private fun show(nextAvailableFrom: OffsetDateTime) = compose.setContent {
        PhoneConfirmController(
            processId = confirmation.processId,
            processIdOrNull = phone,
            attempts = confirmation.codeLength,
            expireAt = confirmation.expireAt,
            nextAvailableFrom = nextAvailableFrom,
            processType = ProcessType.REGISTRATION,
            productType = Config.ProductType.DEFAULT,
            resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
            viewModelFactory = PhoneConfirmViewModelFactory(PhoneConfirmInteractorImpl(service), null),
            onBack = {},
            showEffect = { effects += it },
        )
    }

    @Test
    fun theCodeGoesOnceItHasItsFullLength() {
        show(confirmation.nextAvailableFrom)
        compose.onNodeWithText("Code sent to $phone").assertExists()
        val code = service.sentCode(phone)!!
        val field = compose.onNodeWithTag("TextInputView.field")
        // One character short of the code, nothing must be emitted.
        field.performTextReplacement(code.dropLast(1))
        compose.waitForIdle()
        assertEquals(emptyList<PhoneConfirm.Effect>(), effects)
        // letters and digits past the code's length are dropped
        field.performTextReplacement("$code-99")
        compose.waitForIdle()
        // After the extra text is dropped, the full code goes out and yields one ShowNextStep for
        // the same process.
        assertEquals(confirmation.processId, (effects.single() as PhoneConfirm.Effect.ShowNextStep).process.processId)
    }

    @Test
    fun aNewCodeComesOnlyAfterTheTimer() {
        // A past nextAvailableFrom lets the screen offer a resend at once, so each click reaches
        // the service.
        show(OffsetDateTime.now().minusSeconds(1))
        val first = service.sentCode(phone)
        // the service's minute has not passed: no new code
        compose.onNodeWithText("Send the code again").performClick()
        compose.waitForIdle()
        assertEquals(first, service.sentCode(phone))
        // Moving the clock 61 000 ms ahead passes the service's wait. The next click therefore
        // gets a different code, and the screen shows its countdown again.
        later = 61_000
        compose.onNodeWithText("Send the code again").performClick()
        compose.waitForIdle()
        assertNotEquals(first, service.sentCode(phone))
        compose.onNodeWithText("Send again in", substring = true).assertExists()
    }
}
