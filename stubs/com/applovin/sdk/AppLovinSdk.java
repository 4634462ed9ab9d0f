// Stand-in for AppLovin MAX in this build: the per-process SDK object, initialized once initialize() completes on the main looper, with a recorded mediation debugger.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk
{
    static final String TAG = "AppLovinStandIn";
    private static AppLovinSdk instance;

    public interface SdkInitializationListener
    {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /** The application of the process that this SDK object belongs to. */
    private final Context application;
    private volatile boolean initialized;
    private int mediationDebuggerShows;

    private AppLovinSdk(Context application)
    {
        this.application = application;
    }

    /**
     * The one SDK object of this process, whatever context asks for it. Robolectric runs each test
     * as a new application in the same JVM: a new application is a new process, with a new SDK object.
     */
    public static synchronized AppLovinSdk getInstance(Context context)
    {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new AppLovinSdk(context.getApplicationContext());
            Log.i(TAG, "SDK created (stand-in, no network), not initialized");
        }
        return instance;
    }

    /** Starts the SDK: it is initialized, and the listener hears so, on the main looper. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener)
    {
        Log.i(TAG, "initializing with SDK key " + configuration.sdkKey);
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            Log.i(TAG, "SDK initialized");
            listener.onSdkInitialized(getConfiguration());
        });
    }

    /** False until initialize() has completed. */
    public boolean isInitialized()
    {
        return initialized;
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
