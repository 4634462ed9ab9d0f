/*
 * Stores a ByteBuffer given at construction and reports through Get whether
 * AttributionInitializer.GetAdjustUID() currently yields a non-empty string. Get assumes that UID
 * is non-null.
 */
package com.selrelor.fftc.store;

import com.selrelor.fftc.statistics.AttributionInitializer;

import java.nio.ByteBuffer;

public class PurchaseUidObserver {
    private final ByteBuffer _ccpObject;

    PurchaseUidObserver(ByteBuffer ccpObject){
        _ccpObject = ccpObject;
    }

    private String GetUid(){
        return AttributionInitializer.GetAdjustUID();
    }

    public boolean Get(){
        return !GetUid().isEmpty();
    }

    public ByteBuffer get_ccpObject() {
        return _ccpObject;
    }
}
