// Stand-in for AppLovin MAX in this build: the per-process SDK object, always initialized, with a recorded mediation debugger.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk
{
    static final String TAG = "AppLovinStandIn";
    private static AppLovinSdk instance;

    private int mediationDebuggerShows;

    private AppLovinSdk() {}

    /** The one SDK object of this process, whatever context asks for it. */
    public static synchronized AppLovinSdk getInstance(Context context)
    {
        if (instance == null) {
            instance = new AppLovinSdk();
            Log.i(TAG, "SDK ready (stand-in, no network, no init call needed)");
        }
        return instance;
    }

    /** Always true: the stand-in has nothing to start. */
    public boolean isInitialized()
    {
        return true;
    }

    public AppLovinSdkConfiguration getConfiguration()
    {
        return new AppLovinSdkConfiguration();
    }

    /** Records that the debugger was asked for and logs it; no screen is opened. */
    public synchronized void showMediationDebugger()
    {
        mediationDebuggerShows++;
        Log.i(TAG, "mediation debugger shown (#" + mediationDebuggerShows + ")");
    }

    /** Test hook: how many times showMediationDebugger() ran. */
    public synchronized int getMediationDebuggerShowCount()
    {
        return mediationDebuggerShows;
    }
}
