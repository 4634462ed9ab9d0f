/*
 * Tests the login step of an enrollment against an in-memory service that holds one account. The
 * screen runs in an Android compose rule whose window's decor view carries a hand-built
 * NavHostController, so a test can read where the screen navigated. That graph holds only the
 * password-entry and loading destinations, both plain destinations of a custom navigator. enter()
 * types a login and presses Continue. The tests cover a known login, an expired process, repeated
 * unknown logins, auto-enrollment opening the loading screen, and the password-recovery dialog.
 */
package ru.evtatia.sdk.auth

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractorImpl
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class LoginEnterTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The account is added before the process starts, so the lookup in the known-login test finds
     * it.
     */
    private val service = InMemoryAuthService().apply { addAccount("anna@mail.example", "Secret123") }
    private val process = runBlocking { service.startProcess(ProcessType.ENROLLMENT) }
    private val effects = mutableListOf<LoginEnter.Effect>()

    // the host's graph: its screens are plain destinations here
    private val navController by lazy {
        NavHostController(compose.activity).apply {
            // A navigator that makes bare destinations, registered as "screen", lets the graph
            // hold the host's screen ids without any fragments.
            val screens = object : Navigator<NavDestination>() {
                override fun createDestination() = NavDestination("screen")
            }
            navigatorProvider.addNavigator("screen", screens)
            // The graph itself uses the NavGraphNavigator already present in the controller's
            // provider.
            val graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            listOf(R.id.authPasswordEnterFragment, R.id.authLoadingFragment)
                .forEach { graph.addDestination(screens.createDestination().apply { id = it }) }
            // setGraph opens the start destination, so the start destination is set first; it is
            // the screen the login step is left on.
            graph.setStartDestination(R.id.authPasswordEnterFragment)
            setGraph(graph, null)
        }
    }

    private fun show(
        autoEnrollment: Boolean = false,
        expireAt: OffsetDateTime = process.expireAt,
        isPasswordRecoverySuccess: Boolean = false,
    ) {
        // Set on the decor view before composing, so a NavController looked up from any view in
        // this window finds this one.
        Navigation.setViewNavController(compose.activity.window.decorView, navController)
        compose.setContent {
            LoginEnterController(
                viewModel = viewModel<RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>>("LoginEnter") {
                    LoginEnterViewModelFactory(process.processId, LoginEnterInteractorImpl(service))
                },
                config = Config(Config.ProcessType.ENROLLMENT, enableAutoEnrollment = autoEnrollment),
                resourceMapper = ResourceMapper(LocalContext.current),
                processId = process.processId,
                expireAt = expireAt,
                processType = ProcessType.ENROLLMENT,
                isPasswordRecoverySuccess = isPasswordRecoverySuccess,
                onBack = {},
                showEffect = { effects += it },
            )
        }
    }

    private fun enter(login: String) {
        // performTextInput adds to the text already in the field rather than replacing it.
        compose.onNode(hasSetTextAction()).performTextInput(login)
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aKnownLoginGoesOnToTheNextStep() {
        show()
        enter("anna@mail.example")
        // ShowNextStep must carry the very process the test started, compared by equality.
        assertEquals(listOf(LoginEnter.Effect.ShowNextStep(process)), effects)
    }

    @Test
    fun anExpiredProcessOffersARestart() {
        show(expireAt = OffsetDateTime.now().minusMinutes(1))
        enter("anna@mail.example")
        compose.onNodeWithText("Time is up").assertExists()
        compose.onNodeWithText("Start again").performClick()
        compose.waitForIdle()
        val restarted = (effects.single() as LoginEnter.Effect.ShowRestartedProcess).process
        // The restarted process must have a new id.
        assertTrue(restarted.processId != process.processId)
    }

    @Test
    fun unknownLoginsShowTheErrorThenTheWaitSheet() {
        show()
        enter("nobody")
        compose.onNodeWithText("No account with this login").assertExists()
        compose.mainClock.advanceTimeBy(5_000) // the notice covers the button until it goes
        // The field still holds "nobody", so this makes it "nobody2" and the next call "nobody23":
        // three unknown logins in a row.
        enter("2")
        compose.mainClock.advanceTimeBy(5_000)
        enter("3")
        // After the third unknown login the test expects the too-many-attempts sheet.
        compose.onNodeWithText("Too many attempts").assertExists()
    }

    @Test
    fun anUnknownLoginWithAutoEnrollmentOpensTheLoadingScreen() {
        show(autoEnrollment = true)
        enter("nobody")
        // !! fails if the back stack is empty.
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.authLoadingFragment, entry.destination.id)
        // The loading screen must be opened with isForcedRegistration set to true. Missing
        // arguments give null, which does not equal true.
        assertEquals(true, entry.arguments?.getBoolean("isForcedRegistration"))
    }

    @Test
    fun thePasswordRecoverySuccessDialogRestarts() {
        // With isPasswordRecoverySuccess true the dialog shows at once, and its OK must emit a
        // restarted process.
        show(isPasswordRecoverySuccess = true)
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        assertTrue(effects.single() is LoginEnter.Effect.ShowRestartedProcess)
    }
}
