// Stand-in for the AppsFlyer SDK (6.x), which cannot run on the JVM: it keeps part of its own code as encrypted Android (dex) bytecode that it loads at run time, so its event pipeline fails in a static initialiser.
// It logs each call and keeps it in LOGGED. Once started, it answers each registered conversion listener once, on the main looper,
// as the attribution service answers an install that came from no campaign (af_status "Organic").
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    public static final List<String> LOGGED = new ArrayList<>();
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /** The conversion listeners not answered yet. */
    private final List<AppsFlyerConversionListener> listeners = new ArrayList<>();
    private boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    private synchronized void log(String line) {
        LOGGED.add(line);
        Log.i("AppsFlyer", line);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        log("init " + devKey + (listener == null ? "" : " with a conversion listener"));
        if (listener != null) {
            addConversionListener(listener);
        }
        return this;
    }

    public void start(Context context) {
        log("start");
        synchronized (this) {
            started = true;
            answerConversionListeners();
        }
    }

    public void setDebugLog(boolean enabled) {
        log("setDebugLog " + enabled);
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        log("registerConversionListener " + listener.getClass().getSimpleName());
        addConversionListener(listener);
    }

    private synchronized void addConversionListener(AppsFlyerConversionListener listener) {
        listeners.add(listener);
        answerConversionListeners();
    }

    /** Once started: each listener waiting hears the install's attribution, an organic one. */
    private synchronized void answerConversionListeners() {
        if (!started) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (AppsFlyerConversionListener listener : listeners) {
            Map<String, Object> conversionData = new HashMap<>();
            conversionData.put("af_status", "Organic");
            main.post(() -> listener.onConversionDataSuccess(conversionData));
        }
        listeners.clear();
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        log("logEvent " + eventName + " " + eventValues);
    }
}
