/*
 * Wraps a PurchaseProcessor so that clean() forwards to its PurchaseClean without callers holding
 * the processor.
 */
package com.selrelor.fftc.store;

import com.belvirix.lib.store.PurchaseProcessor;

public class PurchaseCleaner {
    private final PurchaseProcessor _purchaseProcessor;

    public PurchaseCleaner(PurchaseProcessor processor) {
        _purchaseProcessor = processor;
    }

    public void clean(){
        _purchaseProcessor.PurchaseClean();
    }
}
