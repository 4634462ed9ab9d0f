/*
 * Wraps a native object handle passed in as a ByteBuffer. Each public getter hands that stored
 * handle to its native counterpart and returns the int count it produces.
 */
package com.selrelor.fftc.statistics;

import java.nio.ByteBuffer;

public class GameStatistics {
    private ByteBuffer _ccpObject;

    public GameStatistics(ByteBuffer ccpObject){
        _ccpObject = ccpObject;
    }

    private native int getTotalGamesCount(ByteBuffer ccpObject);
    public int getTotalGamesCount(){
        return getTotalGamesCount(_ccpObject);
    }

    private native int getTotalSessionsCount(ByteBuffer ccpObject);
    public int getTotalSessionsCount(){
        return getTotalSessionsCount(_ccpObject);
    }

    private native int getTotalYearsInGameCount(ByteBuffer ccpObject);
    public int getTotalYearsInGameCount(){
        return getTotalYearsInGameCount(_ccpObject);
    }
}
