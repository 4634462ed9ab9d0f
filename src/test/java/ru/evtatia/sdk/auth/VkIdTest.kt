/*
 * Starts the VK ID sign-in activity under Robolectric and checks that it finishes with
 * RESULT_CANCELED. It does so once with the default app label and once with a label given only as
 * text.
 */
package ru.evtatia.sdk.auth

import android.app.Activity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity

@RunWith(RobolectricTestRunner::class)
class VkIdTest {
    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    @Test
    fun theActivityAnswersWithTheSdksCancel() {
        // frames wait for the clock, so that the endless progress animation does not keep the looper busy
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(VkIdActivity::class.java).setup().get()
        // Ten steps of 20 ms move the looper clock 200 ms in all, which is how long the activity
        // has to finish.
        repeat(10) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun anAppLabelGivenAsTextStillStartsTheSignIn() {
        val app = RuntimeEnvironment.getApplication().applicationInfo
        // labelRes 0 means there is no label resource, so the label is read from nonLocalizedLabel
        // instead.
        app.labelRes = 0
        app.nonLocalizedLabel = "Life Sim"
        // Reuses the first test's body, so the same cancel result is expected with the text label.
        theActivityAnswersWithTheSdksCancel()
    }
}
