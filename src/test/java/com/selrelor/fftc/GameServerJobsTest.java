/*
 * Each test starts GameServer, whose answers the test sets, together with AppActivity and a
 * cleared GameSide, and closes the server afterward. Jobs are started as the native side would
 * start them. Their result is read with callback, which waits up to 10 s for the named native
 * call, checks it came on the GL thread with this test's buffer, then clears GameSide. setDown
 * makes the server fail requests, so the last test can read each job's failure answer.
 */
package com.selrelor.fftc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daldara.lib.server.CurrencyConvertor;
import com.selrelor.fftc.remote.RemoteServer;
import com.selrelor.fftc.segmentation.LocationChecker;
import com.selrelor.fftc.statistics.AdsRevenueInfoLoader;
import com.selrelor.fftc.statistics.AmplitudeSwitcher;
import com.selrelor.fftc.statistics.FBRemoteTaskLoader;

import gameserver.GameServer;
import gameside.GameSide;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server jobs against the game-server stand-in, called as the game's C++ side calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameServerJobsTest {
    private final ByteBuffer game = ByteBuffer.allocate(8);
    private AppActivity activity;
    private GameServer server;

    @Before
    public void start() throws Exception {
        GameSide.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.start();
    }

    @After
    public void stop() throws Exception {
        // Closing in @After releases the server even when a test fails.
        server.close();
    }

    /** The arguments after the game's buffer of the first callback named method; it must come on the GL thread. */
    private List<Object> callback(String method) throws InterruptedException {
        GameSide.Call call = GameSide.await(method, 10000);
        assertNotNull(method, call);
        assertEquals("GLThread", call.thread);
        assertSame(game, call.args.get(0));
        // Clearing here lets callbacks that share a name, such as onResponse or onLoaded, be read
        // one after another.
        GameSide.clear();
        return call.args.subList(1, call.args.size());
    }

    /** The C++ side builds these through JNI, which ignores Java access. */
    private <T> T construct(Class<T> type) throws Exception {
        // The job classes built this way are created through a ByteBuffer constructor that is not
        // public, so reflection opens it.
        Constructor<T> constructor = type.getDeclaredConstructor(ByteBuffer.class);
        constructor.setAccessible(true);
        return constructor.newInstance(game);
    }

    @Test
    public void remoteTimerGivesTheServersTime() throws Exception {
        new RemoteTimerImplementation(game).Load();
        List<Object> loaded = callback("onLoaded");
        assertEquals(true, loaded.get(0));
        // The server's time is compared with the device clock in seconds, allowing 60 s either
        // way.
        assertEquals(Calendar.getInstance().getTimeInMillis() / 1000.0, (double) loaded.get(1), 60);
    }

    @Test
    public void mailServerRegistersLoadsAndMarksMailSeen() throws Exception {
        RemoteServer mail = new RemoteServer();
        mail.RegisterUser(game, "user-7");
        List<Object> registered = callback("onUserRegistred");
        assertEquals(true, registered.get(0));
        // The player id returned by registration is the one mail is sent to and loaded for.
        String playerId = (String) registered.get(1);

        server.sendMail(playerId, "m1", "Welcome back");
        mail.SetMailSeen(game, new String[] {"m1"});
        // SetMailSeen sends no callback, so the test waits until the server has answered the seen
        // request before loading. The loaded letter must then be marked seen.
        assertTrue(server.awaitAnswered("/mail/api/mail/seen", 10000));
        // After UpdateRegion(1), the mail load is expected on the path under the ru prefix, as the
        // final check asserts.
        mail.UpdateRegion(1);
        mail.LoadMail(game, playerId);
        List<Object> loaded = callback("onMailLoaded");
        assertEquals(true, loaded.get(0));
        JSONObject letter = new JSONArray((String) loaded.get(1)).getJSONObject(0);
        assertEquals("Welcome back", letter.getString("text"));
        assertEquals(true, letter.getBoolean("seen"));
        assertTrue(server.awaitAnswered("/ru/mail/api/data/get", 10000));
    }

    @Test
    public void countryCheckAndUsSwitchReadTheCountry() throws Exception {
        server.setCountry("US");
        construct(LocationChecker.class).checkCountry();
        // With the country set to US, LocationChecker reports US and AmplitudeSwitcher answers
        // true.
        assertEquals(List.of("US"), callback("onResponse"));
        construct(AmplitudeSwitcher.class).Check();
        assertEquals(List.of(true), callback("onResponse"));
    }

    @Test
    public void adsRevenueValuesArePerAdFromPerThousand() throws Exception {
        server.setAdsRevenue(2.5, 12.0, 0.05);
        new AdsRevenueInfoLoader(game, Config.adsSegmentationURL()).load();
        // The server's values are per thousand and arrive divided by 1000: 2.5 becomes 0.0025 and
        // 12.0 becomes 0.012, while the third value, 0.05, passes through unchanged.
        assertEquals(List.of(0.0025, 0.012, 0.05), callback("onLoaded"));
    }

    @Test
    public void facebookPermissionIsAskedForThisApp() throws Exception {
        server.setFacebookRevenueAllowed(false);
        new FBRemoteTaskLoader(game).Load(Config.getFBAdsInfoURL());
        // The pair reads as request succeeded, then revenue not allowed.
        assertEquals(List.of(true, false), callback("onLoaded"));
        // an answer without the permission (no app named) is a failure
        new FBRemoteTaskLoader(game).Load(activity.getString(R.string.FBSettingsUrl));
        assertEquals(List.of(false, false), callback("onLoaded"));
    }

    @Test
    public void currencyIsConvertedAtTheServersRate() throws Exception {
        server.setUsdToRub(90);
        new CurrencyConvertor(game, Config.getConvertUsd2RubServerURL()).Convert("{\"price\": 0.99, \"currency\": \"USD\"}");
        JSONObject converted = new JSONObject((String) callback("onConverted").get(0));
        // 0.99 × 90 = 89.1; the result is compared within 1e-9 because the product is a double.
        assertEquals(89.1, converted.getDouble("price"), 1e-9);
        assertEquals("RUB", converted.getString("currency"));
    }

    @Test
    public void failedRequestsReachEachFailureCallback() throws Exception {
        // With the server down, each job reports its own failure shape. The timer gives false and
        // -1.0, mail and registration give false and an empty string, the country is empty and the
        // switch is false. The ads revenue loader sends onFailed with no arguments, the permission
        // check gives false and false, and the conversion gives an empty string.
        server.setDown(true);
        new RemoteTimerImplementation(game).Load();
        assertEquals(List.of(false, -1.0), callback("onLoaded"));
        new RemoteServer().LoadMail(game, "player-1");
        assertEquals(List.of(false, ""), callback("onMailLoaded"));
        new RemoteServer().RegisterUser(game, "user-1");
        assertEquals(List.of(false, ""), callback("onUserRegistred"));
        construct(LocationChecker.class).checkCountry();
        assertEquals(List.of(""), callback("onResponse"));
        construct(AmplitudeSwitcher.class).Check();
        assertEquals(List.of(false), callback("onResponse"));
        new AdsRevenueInfoLoader(game, Config.adsSegmentationURL()).load();
        assertEquals(List.of(), callback("onFailed"));
        new FBRemoteTaskLoader(game).Load(Config.getFBAdsInfoURL());
        assertEquals(List.of(false, false), callback("onLoaded"));
        new CurrencyConvertor(game, Config.getConvertUsd2RubServerURL()).Convert("{\"price\": 1}");
        assertEquals(List.of(""), callback("onConverted"));
    }
}
