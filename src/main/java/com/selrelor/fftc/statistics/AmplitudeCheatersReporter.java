/*
 * Reports whether the player is flagged as a cheater, together with aliveServerPlayer.
 */
package com.selrelor.fftc.statistics;

public interface AmplitudeCheatersReporter
{
    void reportCheater(boolean isCheater, boolean aliveServerPlayer);
}
