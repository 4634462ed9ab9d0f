// Stand-in for AppLovin MAX in this build: the SDK configuration; the country code is the device locale's.
package com.applovin.sdk;

import java.util.Locale;

public final class AppLovinSdkConfiguration
{
    AppLovinSdkConfiguration() {}

    /** ISO country of the default locale (e.g. "US"), or "" when the locale has none. */
    public String getCountryCode()
    {
        return Locale.getDefault().getCountry();
    }
}
