/*
 * Calls each of the game's analytics reporters and helpers with one purchase and one ad revenue,
 * then checks what reached each SDK. It looks at Adjust's and AppsFlyer's LOGGED lists, Amplitude
 * events caught by a middleware, Facebook's app-event log lines, Crashlytics key files and
 * GameSide calls. start() prepares the host as for a new process, builds AppActivity and clears
 * those lists. forgetTheAdid() empties the stored Adjust id after each test. Many results arrive
 * later, so await() polls and runs the main looper between checks.
 */
package com.selrelor.fftc.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.amplitude.api.Amplitude;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.FirebaseApp;
import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.Crashlytic;
import com.selrelor.fftc.crossPromo.Performer;

import gameside.GameSide;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import launch.AndroidHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The game's reporters and helpers, each observed in its SDK (or the SDK's stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * One ad impression's JSON, shared by every reportRevenue call. Its network, unit, format,
     * country and placement appear in the SDK logs checked below.
     */
    private static final String AD = "{\"networkName\":\"StandIn\",\"adUnitId\":\"banner-unit-1\",\"adFormat\":\"BANNER\","
            + "\"countryCode\":\"DE\",\"placement\":\"default\"}";
    private final ByteBuffer cpp = ByteBuffer.allocate(8);
    /**
     * Product id, order id, price and currency of a verified purchase; the fifth argument is left
     * null.
     */
    private final VerifiedPurchaseInfo purchase = new VerifiedPurchaseInfo("gems_100", "order-1", 1.99, "EUR", null);
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        AndroidHost.startApp();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GameSide.clear();
        Adjust.LOGGED.clear();
        AppsFlyerLib.LOGGED.clear();
        AppsFlyerAdRevenue.LOGGED.clear();
    }

    @After
    public void forgetTheAdid() {
        AttributionInitializer.setAdjustAdid("");
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 50 ms, about 20 s in all, running the main looper each round so that
        // work posted to it can run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout fails with the given message.
        assertTrue(what, condition.getAsBoolean());
    }

    private static void awaitLog(String tag, String... parts) throws InterruptedException {
        // Passes once any log line under the tag contains every given part.
        await(tag + " logs " + List.of(parts), () -> ShadowLog.getLogsForTag(tag).stream()
                .anyMatch(log -> Stream.of(parts).allMatch(log.msg::contains)));
    }

    private static boolean logged(List<String> log, String... parts) {
        // Streams a copy of the list, so entries appended while it is read do not disturb the
        // stream.
        return List.copyOf(log).stream().anyMatch(line -> Stream.of(parts).allMatch(line::contains));
    }

    @Test
    public void reportersHandTheGamesValuesToEachSdk() throws Exception {
        List<JSONObject> amplitude = new CopyOnWriteArrayList<>();
        // The middleware records each event and then passes it on with next.run, so Amplitude's
        // own handling continues.
        Amplitude.getInstance().addEventMiddleware((payload, next) -> {
            amplitude.add(payload.event);
            next.run(payload);
        });
        FacebookSdk.setIsDebugEnabled(true);
        // The Facebook SDK writes app events to the log only with debug on and the APP_EVENTS
        // behaviour added; awaitLog reads those lines below.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AttributionInitializer.externInitializeAdjust();

        AdjustReporter adjust = new AdjustReporter(cpp);
        adjust.reportPurchaseVerified(purchase);
        adjust.reportRevenue(AD, 0.25);
        String amplitudeId = AmplitudeV2.GetAmplitudeDeviceId();
        // The purchase event carries the Amplitude device id as customer_user_id, next to the
        // product and order ids.
        assertTrue(Adjust.LOGGED.contains("trackEvent qepjn5 revenue 1.99 EUR {content_id=gems_100, customer_user_id="
                + amplitudeId + ", unique_id=order-1}"));
        // Ad revenue goes to Adjust in USD, with the network, unit and placement taken from AD.
        assertTrue(Adjust.LOGGED.contains("trackAdRevenue applovin_max_sdk 0.25 USD network=StandIn unit=banner-unit-1 placement=default"));

        AmplitudeV2 amplitudeV2 = new AmplitudeV2(cpp);
        amplitudeV2.reportPurchaseVerifiedReal(purchase);
        amplitudeV2.LogEvent("CharacterCreated", "{\"tutorial\":true}");
        amplitudeV2.reportUserPropertys("{\"media_source\":\"organic\"}");
        // Three events are expected: the purchase revenue, the custom event and the $identify made
        // for the user property.
        await("3 Amplitude events", () -> amplitude.size() >= 3);
        // Keyed by event type. Collectors.toMap throws on a repeated key, so each type may occur
        // only once. Each value is the event properties followed by the user properties, which is
        // why endsWith checks the latter.
        Map<String, String> events = amplitude.stream().collect(Collectors.toMap(e -> e.optString("event_type"),
                e -> e.optJSONObject("event_properties") + " " + e.optJSONObject("user_properties")));
        assertTrue(events.get("revenue_amount"), events.get("revenue_amount").contains("\"$productId\":\"gems_100\""));
        assertTrue(events.get("revenue_amount").contains("\"$price\":1.99"));
        assertTrue(events.get("CharacterCreated").startsWith("{\"tutorial\":true}"));
        assertTrue(events.get("$identify").endsWith("{\"$set\":{\"media_source\":\"organic\"}}"));

        AppsFlyerReporter appsFlyer = new AppsFlyerReporter();
        appsFlyer.reportPurchaseVerified(purchase);
        appsFlyer.reportRevenue(AD, 0.25);
        assertTrue(logged(AppsFlyerLib.LOGGED, "logEvent af_purchase", "af_revenue=1.99", "af_currency=EUR", "af_content_id=gems_100"));
        assertTrue(logged(AppsFlyerAdRevenue.LOGGED, "StandIn via applovinmax: 0.25 USD", "country=DE", "ad_type=BANNER"));

        FBReporter facebook = new FBReporter();
        Map<String, Object> bonus = new HashMap<>();
        bonus.put("day", 3);
        facebook.LogEvent("DailyBonusTaken", bonus);
        facebook.reportRevenue(AD, 0.25);
        // The number 3 in the map arrives in Facebook's event as the string "3".
        awaitLog("FacebookSDK.AppEvents", "Created app event", "\"_eventName\":\"DailyBonusTaken\"", "\"day\":\"3\"");
        // Ad revenue reaches Facebook as fb_mobile_purchase, with 0.25 as the value to sum in USD.
        awaitLog("FacebookSDK.AppEvents", "Created app event", "fb_mobile_purchase", "\"fb_currency\":\"USD\"", "\"_valueToSum\":0.25");

        FirebaseReporter firebase = new FirebaseReporter();
        firebase.reportPurchaseVerifiedReal(purchase);
        // The Firebase calls are only required not to throw.
        firebase.reportRevenue(AD, 0.25);
    }

    @Test
    public void adjustStartsAndItsAdidIsKeptOnceKnown() throws Exception {
        AttributionInitializer.setAdjustAdid("");
        AttributionInitializer.externInitializeAdjust();
        // Straight after the start the id is still empty. It is filled once the main looper runs,
        // as 32 lowercase hex digits.
        assertEquals("", AttributionInitializer.GetAdjustUID());
        ShadowLooper.idleMainLooper();
        assertTrue(AttributionInitializer.GetAdjustUID().matches("[0-9a-f]{32}"));
        // Adjust sees only the SDK start and one getAdid.
        assertEquals(List.of("initSdk adjustsdkkey (production)", "getAdid"), Adjust.LOGGED);
    }

    @Test
    public void firstLaunchPropertiesCombineConversionDataAndInstaller() throws Exception {
        // Sets the Play Store's package as the installer before the collector reads it.
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), "com.android.vending", "com.android.vending");
        new UserPropertysCollector(cpp, false);
        // Built with false, the collector registers nothing with AppsFlyer; built with true, it
        // registers a conversion listener.
        assertTrue(AppsFlyerLib.LOGGED.isEmpty());

        new UserPropertysCollector(cpp, true);
        assertEquals(List.of("registerConversionListener UserPropertysCollector"), AppsFlyerLib.LOGGED);
        ShadowLooper.idleMainLooper(); // AppsFlyer, started by AppActivity, answers: an organic install
        // Waits up to 20 s for the collector's result, whose second argument is JSON text.
        JSONObject json = new JSONObject((String) GameSide.await("onUserPropertiesCheckFinished", 20000).args.get(1));
        assertEquals("Organic", json.getString("source_type"));
        assertEquals("organic", json.getString("media_source"));
        assertEquals("com.android.vending", json.getString("instal_referrer"));
    }

    @Test
    public void crashKeysHoldTheCharacterAndTarget() throws Exception {
        Crashlytic.SetTarget("house");
        Crashlytic.RefreshCharacter(new CharacterInfo(2, 35, "chef", 1250.5));
        // The test searches the .crashlytics.v3 folder in the app's files directory for files
        // named keys.
        File sessions = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), ".crashlytics.v3");
        await("crash keys written", () -> {
            try (Stream<Path> files = Files.walk(sessions.toPath())) {
                return files.filter(f -> f.endsWith("keys")).anyMatch(f -> {
                    try {
                        JSONObject keys = new JSONObject(Files.readString(f));
                        return keys.optString("targetKey").equals("house") && keys.optString("job").equals("chef")
                                && keys.optString("balance").equals("1250.5");
                    } catch (Exception e) {
                        // A file that cannot be read or parsed yet counts as not written, so the
                        // wait goes on instead of failing.
                        return false;
                    }
                });
            } catch (Exception e) {
                // A folder that does not exist yet also counts as not written.
                return false;
            }
        });
    }

    @Test
    public void crossPromoTracksItsEventAndOpensTheLinkOnlyWhenSomethingCanOpenIt() {
        AttributionInitializer.externInitializeAdjust();
        Adjust.LOGGED.clear();
        Performer.openCrossPromo();
        assertTrue(Adjust.LOGGED.isEmpty());
        // With nothing able to open the link, openCrossPromo tracks no event and starts no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/crosspromo"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the same ACTION_VIEW and URI, so the link now resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        Performer.openCrossPromo();
        // Now the cross-promo event is the last entry in Adjust's log, and the link's activity is
        // started.
        assertTrue(Adjust.LOGGED.get(Adjust.LOGGED.size() - 1).startsWith("trackEvent g7mwin"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(view.getData(), opened.getData());
    }
}
