// Stand-in for AppLovin MAX in this build: what AppLovinSdk.initialize starts the SDK with (its SDK key).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkInitializationConfiguration
{
    final String sdkKey;

    private AppLovinSdkInitializationConfiguration(String sdkKey)
    {
        this.sdkKey = sdkKey;
    }

    public static Builder builder(String sdkKey, Context context)
    {
        return new Builder(sdkKey);
    }

    public static final class Builder
    {
        private final String sdkKey;

        private Builder(String sdkKey)
        {
            this.sdkKey = sdkKey;
        }

        public AppLovinSdkInitializationConfiguration build()
        {
            return new AppLovinSdkInitializationConfiguration(sdkKey);
        }
    }
}
