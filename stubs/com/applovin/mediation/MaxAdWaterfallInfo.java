// Stand-in for AppLovin MAX in this build: the waterfall that served an ad, its name and load time.
package com.applovin.mediation;

public final class MaxAdWaterfallInfo
{
    private final String name;
    private final long latencyMillis;

    public MaxAdWaterfallInfo(String name, long latencyMillis)
    {
        this.name = name;
        this.latencyMillis = latencyMillis;
    }

    public String getName() { return name; }

    public long getLatencyMillis() { return latencyMillis; }
}
