/*
 * Receives ad revenue with a text description of the ad, which FirebaseReporter parses as JSON.
 */
package com.selrelor.fftc.statistics;

public interface RevenueReporter {
    void reportRevenue(String adInfo, double revenue);
}
