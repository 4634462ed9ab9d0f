// Stand-in for SafeDK's Logger (the ad-SDK monitor that the build tool weaves into app code; no
// registry serves it): writes each call to Android's log.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {}

    public static void d(String message) {
        android.util.Log.d("SafeDK", message);
    }
}
