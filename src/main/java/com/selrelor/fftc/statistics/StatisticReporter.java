/*
 * Declares generic event logging from JSON text or from a map, plus user-property updates.
 */
package com.selrelor.fftc.statistics;

import java.util.Map;

public interface StatisticReporter {
    void LogEvent(String name, String value);
    void LogEvent(String name, Map<String, Object> value);
    void SetUserProperties(Map<String, Object> value);
}
