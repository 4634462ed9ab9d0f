/*
 * Opens the AppLovin SDK's mediation debugger screen on demand, using the SDK instance obtained
 * once from the application context.
 */
package com.selrelor.fftc.ads;

import com.applovin.sdk.AppLovinSdk;

import org.norvanex.lib.NorvanexEngine;

public class AppLovinMediationDebugger implements MediationDebugger
{
    private AppLovinSdk _appLovinSDK;
    public AppLovinMediationDebugger()
    {
        _appLovinSDK = AppLovinSdk.getInstance(NorvanexEngine.getActivity().getApplicationContext());
    }

    @Override
    public void show() {
        _appLovinSDK.showMediationDebugger();
    }
}
