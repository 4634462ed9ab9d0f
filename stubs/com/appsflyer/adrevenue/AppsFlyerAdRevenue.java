// Stand-in for AppsFlyer's ad-revenue connector, which the registry does not serve: it logs each call and keeps it in LOGGED.
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    public static final List<String> LOGGED = new ArrayList<>();

    private AppsFlyerAdRevenue() {
    }

    public static synchronized void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                                 Currency currency, Double revenue, Map<String, String> additionalParameters) {
        String line = monetizationNetwork + " via " + mediationNetwork + ": " + revenue + " " + currency + " " + additionalParameters;
        LOGGED.add(line);
        Log.i("AppsFlyerAdRevenue", line);
    }
}
