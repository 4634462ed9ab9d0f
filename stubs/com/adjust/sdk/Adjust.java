// Stand-in for the Adjust SDK (5.x), which cannot start on the JVM: it refuses to initialise without its signature library, native Android code (libsigner.so) that the host cannot load.
// It logs each call (kept in LOGGED) and plays the attribution service's one answer that the game reads: the adid, assigned once per install and delivered on the main looper.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    public static final List<String> LOGGED = new ArrayList<>();
    private static final List<OnAdidReadListener> waiting = new ArrayList<>();
    private static String adid;
    private static boolean initialised;

    private Adjust() {
    }

    private static void log(String line) {
        LOGGED.add(line);
        Log.i("Adjust", line);
    }

    public static synchronized void initSdk(AdjustConfig config) {
        log("initSdk " + config.appToken + " (" + config.environment + ")");
        initialised = true;
        SharedPreferences prefs = config.context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        for (OnAdidReadListener listener : waiting) {
            deliver(listener);
        }
        waiting.clear();
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        log(initialised ? "trackEvent " + event : "not initialised, trackEvent dropped: " + event);
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        log(initialised ? "trackAdRevenue " + adRevenue : "not initialised, trackAdRevenue dropped: " + adRevenue);
    }

    /** Answers once the adid is known. */
    public static synchronized void getAdid(OnAdidReadListener listener) {
        log("getAdid");
        if (adid == null) {
            waiting.add(listener);
        } else {
            deliver(listener);
        }
    }

    private static void deliver(OnAdidReadListener listener) {
        String known = adid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdidRead(known));
    }
}
