// Stand-in for AppLovin MAX in this build: receives the revenue of each ad impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener
{
    void onAdRevenuePaid(MaxAd ad);
}
