/*
 * Exercises three payment fragments, each hosted in a bare FragmentActivity, against a fresh
 * SPayComponent that is installed into ComponentHolder when the test instance is created. Screen
 * actions are observed as commands on the core router's flow, read one at a time with a timeout.
 * The fraud screen takes its texts from the selection stored in SPayHolder. The error screen takes
 * its subtitle from an argument and plays a failure sound, checked through Robolectric's
 * MediaPlayer shadow. The logger's back button is checked by collecting the logger store's states.
 */
package spay.payment

import android.media.MediaPlayer
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ru.evtatia.sdk.kassa.payments.R

@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    /**
     * Each test instance installs its own component in the static ComponentHolder, replacing the
     * one the previous test used.
     */
    private val core = SPayComponent().also { ComponentHolder.component = it }.coreComponent

    private fun open(fragment: Fragment): ActivityController<FragmentActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling the main looper runs the work the fragment posted while starting, before the test
        // reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /**
     * first() suspends until the next command. The timeout turns a missing command into a failure
     * after 10000 ms instead of a hang.
     */
    private fun nextCommand() = runBlocking { withTimeout(10000) { core.router.commands.first() } }

    @Test
    fun fraudDenyShowsTheSelectionsDeclineAndDismissesToPaymentMethods() {
        // The fraud screen takes its title and message from this static selection, so the
        // selection is set before the fragment is opened.
        SPayHolder.currentSelection = PaymentSelection(SecurityDecline("Payment declined", "The bank declined this card"))
        val fragment = FraudDenyFragment()
        open(fragment)
        // binding is read after open, once the view exists. !! fails the test if it is still null.
        val binding = fragment.binding!!
        assertEquals("Payment declined", binding.titleView.text.toString())
        assertEquals("The bank declined this card", binding.messageView.text.toString())

        binding.denyButton.performClick()
        // assertSame requires the deny button to send this very PayOtherCommand instance.
        assertSame(PayOtherCommand, nextCommand())
    }

    @Test
    fun payErrorShowsItsSubtitlePlaysTheFailureSoundAndNavigates() {
        val players = mutableListOf<MediaPlayer>()
        // The listener records each MediaPlayer created from here on, so single() below also
        // proves that exactly one was made.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val sound = "android.resource://${RuntimeEnvironment.getApplication().packageName}/${R.raw.spay_failure_payment_sound}"
        // Registers the raw sound's URI with a 300 ms duration and no preparation delay. The
        // shadow player rejects a source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), ShadowMediaPlayer.MediaInfo(300, 0))
        val fragment = PayErrorFragment().apply { arguments = bundleOf("subTitle" to "Not enough money on the card") }
        open(fragment)
        val binding = fragment.binding!!
        assertEquals("Payment failed", binding.title.text.toString())
        assertEquals("Not enough money on the card", binding.subtitle.text.toString())
        assertTrue(players.single().isPlaying)

        binding.payOtherButton.performClick()
        // Commands arrive in click order: pay-other first, then close.
        assertSame(PayOtherCommand, nextCommand())
        binding.closeButton.performClick()
        assertSame(CloseCommand, nextCommand())
    }

    @Test
    fun loggerBackPassesThroughAnEmptyLoadingStateAndRestoresTheLog() {
        val fragment = LoggerFragment()
        open(fragment)
        val back = fragment.binding!!.loggerBackBtn
        // The back control is a layout whose first child carries the label, so the cast expects a
        // TextView there.
        assertEquals("Back", (back.getChildAt(0) as TextView).text.toString())
        val seen = mutableListOf<LoggerState>()
        // Captured before the click, so it can be compared with the states seen afterwards.
        val before = core.loggerStore.stateFlow.value
        runBlocking {
            // Dispatchers.Unconfined starts collecting at once on this thread, so the StateFlow's
            // current value is recorded as seen[0] before the click.
            val job = launch(Dispatchers.Unconfined) { core.loggerStore.stateFlow.collect { seen.add(it) } }
            back.performClick()
            // A StateFlow collection never completes, and runBlocking waits for its children, so
            // the job must be cancelled.
            job.cancel()
        }
        assertTrue(seen[1].loadingState!!.loadingStatus is LogContent)
        // Expects exactly three states: the original, the intermediate one, and then one equal to
        // the original. StateFlow skips a value equal to the current one, so the return is only
        // seen because seen[1] differs.
        assertEquals(listOf(before, seen[1], before), seen)
    }
}
