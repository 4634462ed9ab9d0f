// Stand-in for the AppsFlyer SDK (6.x), which cannot run on the JVM: it keeps part of its own code as encrypted Android (dex) bytecode that it loads at run time, so its event pipeline fails in a static initialiser.
// It logs each call and keeps it in LOGGED; no attribution service answers, so conversion listeners hear nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    public static final List<String> LOGGED = new ArrayList<>();
    private static final AppsFlyerLib instance = new AppsFlyerLib();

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
        return this;
    }

    public void start(Context context) {
        log("start");
    }

    public void setDebugLog(boolean enabled) {
        log("setDebugLog " + enabled);
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        log("registerConversionListener " + listener.getClass().getSimpleName());
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        log("logEvent " + eventName + " " + eventValues);
    }
}
