// Stand-in for AppsFlyer's ad-revenue connector (see AppsFlyerAdRevenue): the mediation networks that the game names.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    applovinmax
}
