/*
 * Hosts the account picker fragment in a bare FragmentActivity and gives it a hand-built
 * navigation graph. It then checks that picking the second account navigates to the password
 * screen and passes along the process id. The service holds two accounts and an enrollment
 * process. The fragment receives its collaborators through its constructor, and its process id,
 * type and accounts through its args bundle. Order matters: the fragment's view must exist
 * (commitNow) before a NavController can be attached to it, and the graph must be set before any
 * click navigates.
 */
package ru.evtatia.sdk.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.select.SelectAccountFragment
import ru.evtatia.sdk.auth.select.SelectAccountFragmentArgs
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractorImpl
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory
import ru.evtatia.sdk.auth.service.InMemoryAuthService
import ru.evtatia.sdk.auth.utils.ResourceMapper

@RunWith(RobolectricTestRunner::class)
class SelectAccountTest {
    /**
     * An empty rule sets no content of its own; it finds the Compose nodes that the fragment
     * places in the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickingAnAccountGoesOnToItsPasswordInTheHostsGraph() {
        // Both accounts share a password, and each login is also used for both constructor
        // arguments of the Account values handed to the fragment.
        val service = InMemoryAuthService().apply { addAccount("anna@mail.example", "pw"); addAccount("anna-work", "pw") }
        val processId = runBlocking { service.startProcess(ProcessType.ENROLLMENT) }.processId
        // setup() takes the activity through create, start and resume, so the fragment can be
        // committed at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SelectAccountFragment(
            SelectAccountViewModelFactory(SelectAccountInteractorImpl(service), null),
            Config(Config.ProcessType.ENROLLMENT),
            Router(),
            ProcessMapper(),
            ResourceMapper(activity),
        ).apply {
            val accounts = arrayOf(Account("anna@mail.example", "anna@mail.example"), Account("anna-work", "anna-work"))
            // The arguments are set before the fragment is added, so they are present when the
            // fragment reads them during creation.
            arguments = SelectAccountFragmentArgs(processId, ProcessType.ENROLLMENT, accounts).toBundle()
        }
        // commitNow adds the fragment synchronously, so requireView below already returns its
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the host's graph: its screens are plain destinations here
        val navController = NavHostController(activity)
        // Only createDestination is overridden. navigate keeps Navigator's default behaviour,
        // which is enough for the controller to record a back stack entry.
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screen")
        }
        // The name "screen" must match the navigator name given to each NavDestination in
        // createDestination.
        navController.navigatorProvider.addNavigator("screen", screens)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        // Each id becomes a destination in the graph. Navigating to an id that is absent from the
        // graph makes NavController throw IllegalArgumentException.
        listOf(R.id.authLoadingFragment, R.id.authPasswordEnterFragment, R.id.authPhoneEnterFragment, R.id.authEmailConfirmFragment)
            .forEach { graph.addDestination(screens.createDestination().apply { id = it }) }
        // A graph needs a start destination before setGraph, so the back stack starts at the
        // loading screen.
        graph.setStartDestination(R.id.authLoadingFragment)
        navController.setGraph(graph, null)
        // Navigation.findNavController called on the fragment's view, or on any view inside it,
        // now resolves to this controller.
        Navigation.setViewNavController(fragment.requireView(), navController)

        compose.onNodeWithText("anna-work").performClick()
        compose.waitForIdle()
        // This is the entry pushed by the click. It is null if no navigation happened, and !! then
        // fails the test.
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.authPasswordEnterFragment, entry.destination.id)
        // The process id must travel to the password screen as a String argument named processId.
        assertEquals(processId, entry.arguments?.getString("processId"))
    }
}
