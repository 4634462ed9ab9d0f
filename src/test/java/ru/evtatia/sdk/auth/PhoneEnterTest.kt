/*
 * Drives the phone-entry screen against an in-memory auth service. show() starts a process of the
 * given type on that service. It then mounts PhoneEnterController with a view model built from the
 * same service and country list, and records every effect the screen emits in effects. One test
 * switches the country through the picker, types a local number and checks that both the
 * confirmation effect and the service see the full international number. The other test checks
 * that the password-recovery variant leads to the support text.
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterInteractorImpl
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class PhoneEnterTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A single service per test instance is shared by show(), the interactor and the assertions,
     * so codes it sends can be read back afterwards.
     */
    private val service = InMemoryAuthService()
    private val countries = listOf(CountryCallingCode("RU", "+7", "Russia"), CountryCallingCode("BY", "+375", "Belarus"))
    private val effects = mutableListOf<PhoneEnter.Effect>()

    private fun show(processType: ProcessType) {
        // The process must exist before the screen mounts, because its id is passed in.
        // runBlocking waits on the test thread for the suspend call.
        val processId = runBlocking { service.startProcess(processType) }.processId
        compose.setContent {
            PhoneEnterController(
                viewModel = viewModel<RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>>("PhoneEnter") {
                    PhoneEnterViewModelFactory(countries, PhoneEnterInteractorImpl(service))
                },
                config = null,
                processType = processType,
                processId = processId,
                time = null,
                status = null,
                phoneCountries = countries,
                resourceMapper = ResourceMapper(ApplicationProvider.getApplicationContext()),
                showEffect = { effects += it },
                onBack = {},
            )
        }
    }

    @Test
    fun theNumberWithThePickedCountrysCodeGetsAnSmsCode() {
        show(ProcessType.REGISTRATION)
        // At start the country control reads "Russia +7". Tapping it opens the list, where the
        // Belarus row is then tapped.
        compose.onNodeWithText("Russia +7").performClick()
        compose.onNodeWithText("Belarus +375").performClick()
        compose.waitForIdle()
        // The typed text contains spaces and a dash. The expected destination strips them and
        // prefixes +375, giving +375291234567.
        compose.onNodeWithTag("TextInputView.field").performTextReplacement("29 123-45-67")
        compose.onNodeWithText("Get a code").performClick()
        compose.waitForIdle()
        // single() fails if the screen emitted no effect or more than one. The cast fails if that
        // effect is anything but ShowPhoneConfirm.
        val confirmation = (effects.single() as PhoneEnter.Effect.ShowPhoneConfirm).confirmation
        assertEquals("+375291234567", confirmation.destination)
        // The service keeps the code it sent under each number. A 6-character code under the
        // international form proves the request reached the service with that number.
        assertEquals(6, service.sentCode("+375291234567")!!.length)
    }

    @Test
    fun passwordRecoveryOpensTheTechnicalSupportSheet() {
        show(ProcessType.PASSWORD_RECOVERY)
        compose.onNodeWithText("Forgot your password?").performClick()
        compose.onNodeWithText("To recover your password, write to support").assertExists()
    }
}
