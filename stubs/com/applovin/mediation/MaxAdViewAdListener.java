// Stand-in for AppLovin MAX in this build: the extra callbacks of a banner view (MaxAdView).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener
{
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
