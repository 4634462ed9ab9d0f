/*
 * Single callback for reporting a GDPR request value together with a consent value.
 */
package com.selrelor.fftc.statistics;

public interface AdsTrackingReporter
{
    void ReportGDPRRequest(int requests_value, int consent_value);
}
