/*
 * Starts AppActivity under Robolectric and checks two of its startup duties: it registers itself
 * as the context of NorvanexEngine and of the GL surface view, and it forwards activity results to
 * ActivityResultDispatcher's handlers. The second test builds the activity with create only. It
 * checks that an interstitial loaded before AppLovin has finished starting first fails, and
 * becomes available once the retry path loads it again.
 */
package com.selrelor.fftc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.daldara.lib.system.ActivityResultDispatcher;
import com.daldara.lib.system.ActivityResultHandler;
import com.selrelor.fftc.ads.AppLovinInterstitial;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.NorvanexEngine;
import org.norvanex.lib.NorvanexGLSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsOnTheEngineAndForwardsActivityResults() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, NorvanexEngine.getActivity());
        assertSame(activity, NorvanexGLSurfaceView.getInstance().getContext());

        List<String> received = new ArrayList<>();
        ActivityResultHandler handler = (requestCode, resultCode, data) ->
                received.add(requestCode + ":" + resultCode + ":" + data.getStringExtra("token"));
        ActivityResultDispatcher.getInstance().subscribe(handler);
        try {
            Intent request = new Intent(Intent.ACTION_VIEW);
            activity.startActivityForResult(request, 27316);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("token", "t-1"));
        } finally {
            // Unsubscribing in finally keeps this handler off the shared singleton, so results in
            // later tests never reach it.
            ActivityResultDispatcher.getInstance().unsubscribe(handler);
        }
        assertEquals(List.of("27316:" + Activity.RESULT_OK + ":t-1"), received);
    }

    @Test
    public void anAdLoadBeforeAppLovinHasStartedFailsAndIsRetried() {
        // create without setup stops before start and resume.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        AppLovinInterstitial interstitial = new AppLovinInterstitial(ByteBuffer.allocate(8), "{}", 5, 1);
        // AppLovin MAX's start is still on its way: the load fails, and the failure path retries in 5 + 10 s
        interstitial.setLoadEnable(true);
        // After 14 s of looper time the SDK has started, but the retry, due at 5 + 10 = 15 s, has
        // not run yet, so nothing is available. One more second runs the retry.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        assertFalse(interstitial.isAvailable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(interstitial.isAvailable());
    }
}
