// Stand-in for AppLovin MAX in this build: one loaded ad, with the unit, network, revenue, placement and waterfall callers read.
package com.applovin.mediation;

public final class MaxAd
{
    private final String adUnitId;
    private final String networkName;
    private final double revenue;
    private final String placement;
    private final MaxAdWaterfallInfo waterfall;

    public MaxAd(String adUnitId, String networkName, double revenue, String placement, MaxAdWaterfallInfo waterfall)
    {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
        this.placement = placement;
        this.waterfall = waterfall;
    }

    public String getAdUnitId() { return adUnitId; }

    public String getNetworkName() { return networkName; }

    /** Revenue of one impression, in USD. */
    public double getRevenue() { return revenue; }

    public String getPlacement() { return placement; }

    public MaxAdWaterfallInfo getWaterfall() { return waterfall; }

    @Override
    public String toString() { return "MaxAd{" + adUnitId + ", " + networkName + ", " + revenue + "}"; }
}
