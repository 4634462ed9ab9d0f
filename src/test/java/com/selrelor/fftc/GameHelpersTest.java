/*
 * Each test rebuilds AppActivity with GameSide cleared, then calls one helper or config accessor.
 * It checks either the return value or a visible effect on a Robolectric shadow, such as a toast,
 * the vibrator or the engine's text field. Callbacks that helpers send to the native side are read
 * back from GameSide together with the thread they came on.
 */
package com.selrelor.fftc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.widget.EditText;

import com.amplitude.api.Amplitude;
import com.daldara.lib.cocostudio.Keyboard;
import com.selrelor.fftc.Yookassa.YookassaConfig;
import com.selrelor.fftc.common.Vibration;
import com.selrelor.fftc.gdpr.Manager;
import com.selrelor.fftc.statistics.AdsStatistics;
import com.selrelor.fftc.statistics.GameStatistics;

import gameside.GameSide;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.GameHelper;
import org.norvanex.lib.NorvanexGLSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game's config statics and device helpers, called as the game's C++ side calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {
    /**
     * Tests compare this buffer by identity with the first argument of recorded callbacks.
     */
    private final ByteBuffer game = ByteBuffer.allocate(8);
    private AppActivity activity;

    @Before
    public void start() {
        GameSide.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void launchMessageShowsFromTheThresholdUpToItsMaximum() {
        // the caller's config: a 3-character prefix, then Base64 of "_;threshold;max shows;message"
        String config = "cfg" + Base64.encodeToString("_;3;2;Rewards are ready".getBytes(), Base64.NO_WRAP);
        List<Integer> shown = new ArrayList<>();
        // Over five launches the toast count reads 0, 0, 1, 2, 2. Launches one and two show
        // nothing, launches three (the threshold) and four each show a toast, and launch five
        // shows none because the maximum of 2 shows has been reached.
        for (int launch = 0; launch < 5; launch++) {
            GameHelper.Start(activity, config);
            shown.add(ShadowToast.shownToastCount());
        }
        assertEquals(List.of(0, 0, 1, 2, 2), shown);
        assertEquals("Rewards are ready", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void mainDispatcherCallsBackOnTheGlThread() throws Exception {
        // MainDispatcher hands its callback to the GL thread. The recorded thread name proves
        // where it ran, and the first argument proves which object it was for.
        new MainDispatcher(game).runOnGLThread();
        GameSide.Call call = GameSide.await("onRun", 20000);
        assertNotNull(call);
        assertSame(game, call.args.get(0));
        assertEquals("GLThread", call.thread);
    }

    @Test
    public void configGivesResourcesVersionDeviceInfoAndDebugSwitch() throws Exception {
        assertEquals(activity.getString(R.string.RemoteTimerURL), Config.getRemoteTimerUrl());
        assertEquals(activity.getString(R.string.CountryCheckURLRus), Config.getUrlGeoIpRus());
        assertEquals(activity.getString(R.string.FBSettingsUrl) + "com.selrelor.fftc", Config.getFBAdsInfoURL());
        // The version string combines version name and build number as name (number).
        assertEquals("1.22.5 (143)", Config.getVersion());
        assertEquals(Amplitude.getInstance().getDeviceId(), Config.getUserID());

        String info = Config.GetDeviceInfo();
        // GetDeviceInfo returns URL-encoded text, so no plus sign, space or newline may appear
        // raw. Decoding as UTF-8 gives four lines; note there is no space after Android, so it
        // reads for example OS: Android13 SDK: 33.
        assertFalse(info, info.contains("+") || info.contains(" ") || info.contains("\n"));
        assertEquals("Version: 1.22.5 (143)\nDevice: " + Build.BRAND + " " + Build.MODEL + "\nOS: Android" + Build.VERSION.RELEASE
                + " SDK: " + Build.VERSION.SDK_INT + "\nDeviceId: " + Config.getUserID(), URLDecoder.decode(info, "utf-8"));

        int before = Config.isTestAdsEnabled();
        Config.switchAdsDebugMode();
        // isTestAdsEnabled is an int, 0 or 1, so 1 - before is the switched value. Switching twice
        // restores the starting value, whichever way it started.
        assertEquals(1 - before, Config.isTestAdsEnabled());
        Config.switchAdsDebugMode();
        assertEquals(before, Config.isTestAdsEnabled());
        assertEquals("interstitial-unit-test", Config.get_testInterstitialID());
        assertEquals("rewarded-unit-test", Config.get_testRewardID());
    }

    @Test
    public void storeConfigParsesProductsAndSkipsMalformedEntries() throws Exception {
        com.selrelor.fftc.store.Config.Item[] products = com.selrelor.fftc.store.Config.getProducts();
        assertEquals(3, products.length);
        assertEquals("Coins small", products[0].getName());
        assertEquals("com.selrelor.fftc.coins_small", products[0].getID());
        assertEquals(0.99, products[0].getPrice(), 0);
        assertFalse(products[0].isNonConsumable());
        assertTrue(products[2].isNonConsumable());
        assertEquals(activity.getString(R.string.PurchaseValidationURLRus), com.selrelor.fftc.store.Config.getValidatorUrlRus());

        // Parse is private, so it is reached through reflection. A null result for an entry
        // without an id is what marks that entry as malformed.
        Method parse = com.selrelor.fftc.store.Config.class.getDeclaredMethod("Parse", String.class);
        parse.setAccessible(true);
        assertNull(parse.invoke(null, "Coins without an id"));
    }

    @Test
    public void yookassaConfigGivesLiveAndTestCredentials() {
        assertEquals("client-live", YookassaConfig.getClientId());
        assertEquals("client-test", YookassaConfig.getClientIdTest());
        assertArrayEquals(new String[] {"shop-live", "shop-test", "merchant-token-live", "merchant-token-test"},
                new String[] {YookassaConfig.getShortId(), YookassaConfig.getShortIdTest(),
                        YookassaConfig.getMerchantToken(), YookassaConfig.getMerchantTokenTest()});
    }

    @Test
    public void statisticsReadTheGameSidesCounters() {
        // GameSide.set chooses what the native method of that name returns. The rewarded-video
        // counter is never set here and reads 0.
        GameSide.set("GetTotalRevenue", 12.5);
        GameSide.set("GetNativeDaysFromFirst", 4);
        GameSide.set("getTotalSessionsCount", 31);
        AdsStatistics ads = new AdsStatistics(game);
        GameStatistics stats = new GameStatistics(game);
        assertEquals(12.5, ads.getTotalRevenue(), 0);
        assertEquals(4, ads.GetDaysFromFirst());
        assertEquals(0, ads.getTotalWatchedRewardedVideosCount());
        assertEquals(31, stats.getTotalSessionsCount());
    }

    @Test
    public void gdprFlagIsSetOnce() {
        assertTrue(Manager.IsNeedShow());
        // The flag starts true and SetNeedShow turns it false.
        Manager.SetNeedShow();
        assertFalse(Manager.IsNeedShow());
    }

    @Test
    public void vibrateGivesOneShortPulse() {
        // Vibrate is static and takes no context. The vibrator shadow confirms it is vibrating,
        // for 100 ms.
        Vibration.Vibrate();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void keyboardSetsTheEngineTextFieldsInputType() {
        EditText editText = NorvanexGLSurfaceView.getInstance().getEditText();
        // The EditText belongs to the engine's surface view singleton. The numbers type sets
        // TYPE_CLASS_PHONE, and the default type sets TYPE_CLASS_TEXT.
        Keyboard.setNumbersType();
        assertEquals(InputType.TYPE_CLASS_PHONE, editText.getInputType());
        Keyboard.setDefaultType();
        assertEquals(InputType.TYPE_CLASS_TEXT, editText.getInputType());
    }
}
