/*
 * Drives the game's AppLovin banner, interstitial, rewarded video and mediation debugger through
 * the calls that the C++ side makes. It then reads what they hand back from GameSide's recorded
 * calls and from AdsDebug's current unit ids. Each test builds a fresh AppActivity, which
 * initialises AppLovin MAX, and clears GameSide's record. Results are posted to both the main
 * looper and the engine's GL thread, so each step that expects a callback first calls settle().
 * The tests advance ShadowLooper's clock to let timed reloads and cooldowns fire.
 */
package com.selrelor.fftc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.selrelor.fftc.AppActivity;

import gameside.GameSide;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.NorvanexEngine;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game's AppLovin classes, called as the C++ side calls them, on the MAX stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdsTest {
    /**
     * An eight-byte buffer that each ad object gets as its C++-side handle; the tests never read
     * or write its contents.
     */
    private final ByteBuffer cpp = ByteBuffer.allocate(8);
    private AppActivity activity;

    @Before
    public void start() {
        // the game's start: AppActivity initialises AppLovin MAX, which completes on the main looper that setup() runs
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after setup, so the call lists compared below start with the ads' own callbacks,
        // not with anything recorded while the activity started.
        GameSide.clear();
    }

    /** Runs the main looper's due work, then waits until the GL thread has run what was posted. */
    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is posted only after the main looper's work has run, so it queues behind
        // whatever that work posted to the GL thread.
        NorvanexEngine.runOnGLThread(done::countDown);
        // Fails the test instead of hanging if the GL thread does not reach the latch within 20 s.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    private static List<String> callbacks(String owner) {
        // Keeps the calls made on one owner and names each by its method. A Boolean second
        // argument is added in brackets, so onFinish with true reads "onFinish(true)".
        return GameSide.calls().stream().filter(c -> c.owner.equals(owner))
                .map(c -> c.method + (c.args.size() > 1 && c.args.get(1) instanceof Boolean ? "(" + c.args.get(1) + ")" : ""))
                .collect(Collectors.toList());
    }

    private static JSONObject jsonArg(String method) throws Exception {
        // Waits up to 1000 ms for a call to the method and parses its second argument as JSON
        // text.
        return new JSONObject((String) GameSide.await(method, 1000).args.get(1));
    }

    @Test
    public void bannerShowsAtTheBottomRefreshesWhileVisibleAndHides() throws Exception {
        // The banner gets "{}" and 30. The assertions below expect one reload 30 s after it is
        // shown, so 30 acts as the refresh interval.
        AppLovinBanner banner = new AppLovinBanner(cpp, "{}", 30);
        settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's view is taken as the last child of the activity's content frame, where it
        // sits after the banner is created.
        MaxAdView view = (MaxAdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("banner-unit-1", AdsDebug.getInstance().get_actualIdBanner());
        // Loaded but not yet shown: the view stays GONE, and the call list below shows no
        // visibility callback before show().
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(banner.isAvailable());
        assertFalse(banner.isTablet());
        // The test screen is not a tablet, so the banner is 50 points high.
        assertEquals(50f, banner.getHeightInPoints(), 0);

        banner.show();
        settle();
        assertTrue(banner.isVisible());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertEquals("BANNER", jsonArg("onRevenueFormed").getString("adFormat"));
        ((ViewGroup) view).getChildAt(0).performClick();
        banner.setLocation(Banner.Location.Up);
        // Moves the banner to the top, then lets 30 s pass: one refresh interval, so the shown
        // banner reloads once more.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        settle();
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        // the first load, the reload when shown, the reload 30 s later
        assertEquals(List.of("onRevenueFormed", "onChangeVisibility(true)", "onRevenueFormed", "onClicked", "onRevenueFormed"),
                callbacks("Banner"));

        // After hiding, 90 s pass, which is three refresh intervals. The only new callback is
        // still the hide, so a hidden banner does not reload.
        banner.hide();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        settle();
        assertFalse(banner.isVisible());
        assertEquals(View.GONE, view.getVisibility());
        List<String> calls = callbacks("Banner");
        // The first five entries are the ones checked above; only the hide may follow them.
        assertEquals(List.of("onChangeVisibility(false)"), calls.subList(5, calls.size()));
    }

    @Test
    public void bannerShownTwiceReloadsOnOneTimer() throws Exception {
        AppLovinBanner banner = new AppLovinBanner(cpp, "{}", 30);
        settle();
        banner.setVisible(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // A second show 10 s after the first must not start a second timer. With two timers, one
        // would fire at 30 s and one at 40 s. That would give two reloads in the 30 s checked
        // below instead of one.
        banner.setVisible(true);
        settle();
        // Drops the load and show callbacks so that only what the timer produces is counted.
        GameSide.clear();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        settle();
        assertEquals(List.of("onRevenueFormed"), callbacks("Banner"));
    }

    @Test
    public void bannerWaitsItsCooldownBeforeSwitchingAfterAFailedLoad() throws Exception {
        AppLovinBanner banner = new AppLovinBanner(cpp, "{}", 30);
        settle();
        // The failure is handed in directly, the way the SDK's listener reports it. The unit id
        // does not change at once.
        banner.onAdLoadFailed("banner-unit-1", new MaxError(204, "No fill"));
        assertEquals("banner-unit-1", AdsDebug.getInstance().get_actualIdBanner());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Only after the 30 s cooldown has passed does the banner move to its second unit.
        assertEquals("banner-unit-2", AdsDebug.getInstance().get_actualIdBanner());
    }

    @Test
    public void interstitialLoadsShowsClosesAndReportsRevenue() throws Exception {
        // The trailing 1 is the cohort, read back by getCahort. The 5 is the base of the 15 s (5 s
        // + 10 s) cooldown seen in the failure test.
        AppLovinInterstitial interstitial = new AppLovinInterstitial(cpp, "{}", 5, 1);
        // Nothing loads until setLoadEnable(true) is called.
        assertFalse(interstitial.isAvailable());
        interstitial.setLoadEnable(true);
        settle();
        assertTrue(interstitial.isAvailable());
        assertTrue(jsonArg("onAdsLoadStop").getBoolean("isSuccess"));

        interstitial.show();
        settle();
        JSONObject revenue = jsonArg("onRevenueFormed");
        assertEquals("INTERSTITIAL", revenue.getString("adFormat"));
        assertEquals("interstitial-unit-1", revenue.getString("adUnitId"));
        // The third argument of onRevenueFormed is the revenue as a double: 0.01 for the ad shown.
        assertEquals(0.01, (double) GameSide.await("onRevenueFormed", 1000).args.get(2), 0);
        // after closing, the next ad loads at once
        assertEquals(List.of("onStartLoad", "onLoaded", "onAdsLoadStop", "onRevenueFormed", "onFinish(true)",
                "onStartLoad", "onLoaded", "onAdsLoadStop"), callbacks("Interstitial"));
    }

    @Test
    public void interstitialSwitchesToTheOtherUnitWhenALoadFails() throws Exception {
        AppLovinInterstitial interstitial = new AppLovinInterstitial(cpp, "{}", 5, 0);
        // Makes the next MAX interstitial load fail with code 204, so the very first load fails.
        MaxInterstitialAd.failNextLoad(204);
        interstitial.setLoadEnable(true);
        settle();
        JSONObject stop = jsonArg("onAdsLoadStop");
        assertFalse(stop.getBoolean("isSuccess"));
        // The failure reason begins with the code, written as Code:204.
        assertTrue(stop.getString("Reason").startsWith("Code:204"));
        // Unlike the banner, the interstitial switches its unit as soon as the load fails; only
        // the next load waits for the cooldown.
        assertEquals("interstitial-unit-2", interstitial.getUnitIdName());
        assertEquals("interstitial-unit-2", AdsDebug.getInstance().get_actualIdInterstitial());
        // the other unit loads once the cooldown (5 s + 10 s) has passed
        assertFalse(interstitial.isAvailable());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        settle();
        assertTrue(interstitial.isAvailable());
        assertEquals(List.of("onStartLoad", "onAdsLoadStop", "onStartLoad", "onLoaded", "onAdsLoadStop"),
                callbacks("Interstitial"));
    }

    @Test
    public void interstitialCohortIsTheOneGivenOrADrawForANegativeOne() {
        assertEquals(1, new AppLovinInterstitial(cpp, "{}", 5, 1).getCahort());
        assertEquals(0, new AppLovinInterstitial(cpp, "{}", 5, 0).getCahort());
        // A cohort of 0 or 1 is kept and 2 falls back to 0. For -1 a value is drawn, so only its
        // range can be checked.
        assertEquals(0, new AppLovinInterstitial(cpp, "{}", 5, 2).getCahort());
        int drawn = new AppLovinInterstitial(cpp, "{}", 5, -1).getCahort();
        assertTrue(drawn == 0 || drawn == 1);
    }

    @Test
    public void rewardedVideoRewardsAndThenReportsItsRevenue() throws Exception {
        AppLovinRewardedVideo video = new AppLovinRewardedVideo(cpp, "{}", 5);
        video.setLoadEnable(true);
        settle();
        assertTrue(video.isAvailable());
        video.show();
        settle();
        JSONObject revenue = jsonArg("onRevenueFormed");
        assertEquals("REWARDED", revenue.getString("adFormat"));
        assertEquals("rewarded-unit-1", revenue.getString("adUnitId"));
        // onReward comes before onRevenueFormed and onFinish, and a new load starts right after
        // onFinish.
        assertEquals(List.of("onStartLoad", "onLoaded", "onAdsLoadStop", "onReward", "onRevenueFormed", "onFinish(true)",
                "onStartLoad", "onLoaded", "onAdsLoadStop"), callbacks("RewardedVideo"));
    }

    @Test
    public void rewardedVideoWaitsItsCooldownBeforeReloadingAfterAFailedLoad() throws Exception {
        AppLovinRewardedVideo video = new AppLovinRewardedVideo(cpp, "{}", 5);
        video.setLoadEnable(true);
        settle();
        GameSide.clear();
        // A failure for the loaded unit makes the video report only onAdsLoadStop at first.
        video.onAdLoadFailed("rewarded-unit-1", new MaxError(204, "No fill"));
        settle();
        assertEquals(List.of("onAdsLoadStop"), callbacks("RewardedVideo"));
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        settle();
        assertEquals("rewarded-unit-2", AdsDebug.getInstance().get_actualIdRewarded());
        // After 15 s the video has moved to rewarded-unit-2 and loaded it, with no other call in
        // between.
        assertEquals(List.of("onAdsLoadStop", "onStartLoad", "onLoaded", "onAdsLoadStop"), callbacks("RewardedVideo"));
    }

    @Test
    public void mediationDebuggerOpensOnTheSdk() {
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        int before = sdk.getMediationDebuggerShowCount();
        MediationDebugger debugger = new AppLovinMediationDebugger();
        debugger.show();
        // Opening the debugger adds exactly one to the SDK's show count. The SDK got from the
        // application context is the same one got from the activity.
        assertEquals(before + 1, sdk.getMediationDebuggerShowCount());
        assertSame(sdk, AppLovinSdk.getInstance(activity.getApplicationContext()));
    }
}
