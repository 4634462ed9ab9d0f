/*
 * Single-method contract for handing an ad revenue amount to a reporter.
 */
package com.selrelor.fftc.statistics;

public interface AdsRevenueReporter
{
    void report(double amount);
}
