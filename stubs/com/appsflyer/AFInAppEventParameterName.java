// Stand-in for the AppsFlyer SDK (see AppsFlyerLib): the event parameter names that the game uses.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String CONTENT_ID = "af_content_id";

    private AFInAppEventParameterName() {
    }
}
