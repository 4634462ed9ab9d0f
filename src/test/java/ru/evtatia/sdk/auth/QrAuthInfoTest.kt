/*
 * Checks the QR sign-in consent screen against an in-memory service holding one access request
 * from a TV app that asks for a profile scope. JUnit builds a new instance for each test, so the
 * request created in the field initialisers is fresh every time. show() mounts the controller for
 * that request and records its effects. Allow must emit Accepted and use up the request, so that
 * acquire then fails. Deny must emit Deny and leave the request readable.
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
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractorImpl
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class QrAuthInfoTest {
    @get:Rule
    val compose = createComposeRule()

    private val service = InMemoryAuthService()
    /**
     * The app name feeds the "Sign in to Smart TV?" title, and the scope's item "Your name" is
     * expected to be listed on screen.
     */
    private val tv = ApplicationInfo("Smart TV", listOf(Scope("profile", listOf("Your name"))))
    /**
     * This call is made outside any coroutine, so it is not a suspend call. It returns the id
     * later passed to the controller and to acquire.
     */
    private val processId = service.startAccessRequest("anna@mail.example", tv)
    private val effects = mutableListOf<QrAuthInfo.Effect>()

    /**
     * LocalContext.current can only be read inside composition, which is why ResourceMapper is
     * built within setContent.
     */
    private fun show() = compose.setContent {
        QrAuthInfoController(
            viewModel = viewModel<RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>>(
                "QrAuthInfo"
            ) { QrAuthInfoViewModelFactory(QrAuthInfoInteractorImpl(service)) },
            processId = processId,
            config = null,
            resourceMapper = ResourceMapper(LocalContext.current),
            onBack = {},
            showEffect = { effects += it },
        )
    }

    @Test
    fun acceptSignsTheOtherDeviceIn() {
        show()
        compose.onNodeWithText("Sign in to Smart TV?").assertExists()
        compose.onNodeWithText("Your name").assertExists()
        // Allow is the button whose tap is expected both to emit Accepted and to answer the
        // request on the service.
        compose.onNodeWithText("Allow").performClick()
        compose.waitForIdle()
        assertEquals(listOf(QrAuthInfo.Effect.Accepted), effects)
        // the request is used up
        assertEquals(true, runCatching { runBlocking { service.acquire(processId) } }.isFailure)
    }

    @Test
    fun denyLeavesTheRequestUnanswered() {
        show()
        compose.onNodeWithText("Deny").performClick()
        compose.waitForIdle()
        assertEquals(listOf(QrAuthInfo.Effect.Deny), effects)
        // Deny sends no answer to the service, so acquire still returns the same application info
        // that was registered.
        assertEquals(tv, runBlocking { service.acquire(processId) })
    }
}
