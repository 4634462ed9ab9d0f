/*
 * Session start and end by id, plus a move from one place to another.
 */
package com.selrelor.fftc.statistics;

public interface LocationReporter {
    void reportStartGameSession(String sessionId);
    void reportEndGameSession(String sessionId);
    void reportChangeLocation(String previous, String newPlace);
}
