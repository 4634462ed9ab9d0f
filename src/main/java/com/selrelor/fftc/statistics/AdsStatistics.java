/*
 * Java view of ad counters and totals held by native code. Each public getter forwards to a native
 * method with the ccpObject buffer given at construction, so values are read fresh on every call
 * and nothing is cached here.
 */
package com.selrelor.fftc.statistics;

import java.nio.ByteBuffer;

public class AdsStatistics {
    /**
     * Passed unchanged to every native call; it is the only state this class keeps.
     */
    private ByteBuffer _ccpObject;

    public AdsStatistics(ByteBuffer ccpObject) {
        _ccpObject = ccpObject;
    }

    private native int GetNativeRewardedVideoByDayCount(ByteBuffer ccpObject);

    public int GetRewardedVideoByDayCount() {
        return GetNativeRewardedVideoByDayCount(_ccpObject);
    }

    private native int GetNativeDaysFromFirst(ByteBuffer ccpObject);

    public int GetDaysFromFirst() {
        return GetNativeDaysFromFirst(_ccpObject);
    }

    private native int getTotalWatchedInterstitialsCount(ByteBuffer ccpObject);
    public int getTotalWatchedInterstitialsCount() {
        return getTotalWatchedInterstitialsCount(_ccpObject);
    }

    private native double GetTotalRevenue(ByteBuffer ccpObject);

    public double getTotalRevenue() {
        return GetTotalRevenue(_ccpObject);
    }

    private native int getTotalWatchedRewardedVideosCount(ByteBuffer ccpObject);
    public int getTotalWatchedRewardedVideosCount() {
        return getTotalWatchedRewardedVideosCount(_ccpObject);
    }
}
