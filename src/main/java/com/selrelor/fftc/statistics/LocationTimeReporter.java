/*
 * Receives a session length in seconds plus a number of seconds for each named location.
 */
package com.selrelor.fftc.statistics;

import java.util.Map;

public interface LocationTimeReporter {
    void report(int secondsForRequested, Map<String, Double> locationTimeDic);
}
