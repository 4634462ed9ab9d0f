package com.selrelor.fftc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.appsflyer.AppsFlyerLib;
import com.daldara.lib.system.ActivityResultDispatcher;

import org.norvanex.lib.NorvanexActivity;

/**
 * The game's activity. The engine activity starts the game; results of the activities that the
 * game opens for a result (payment screens) go to the handlers subscribed to
 * ActivityResultDispatcher.
 */
public class AppActivity extends NorvanexActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics SDKs that the reporters use from the start. Firebase and Facebook start
        // from their providers; Adjust starts when the game calls AttributionInitializer.
        Amplitude.getInstance().initialize(this, getString(R.string.AmplitudeApiKey));
        AppsFlyerLib.getInstance().init(getString(R.string.AppsFlyerDevKey), null, getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
        // AppLovin MAX: the ad classes load only once it has initialised
        AppLovinSdk.getInstance(this).initialize(
                AppLovinSdkInitializationConfiguration.builder(getString(R.string.AppLovinSdkKey), this).build(),
                configuration -> Log.i("AppLovin", "MAX initialised"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
