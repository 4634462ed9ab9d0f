// Stand-in for the AppsFlyer SDK (see AppsFlyerLib): the event names that the game uses.
package com.appsflyer;

public final class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {
    }
}
