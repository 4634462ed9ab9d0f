/*
 * Declares callbacks for a verified purchase, a verified real purchase and a restore.
 */
package com.selrelor.fftc.statistics;

public interface PurchaseReporter {
    void reportPurchaseVerified(VerifiedPurchaseInfo verifiedPurchaseInfo);
    void reportPurchaseVerifiedReal(VerifiedPurchaseInfo verifiedPurchaseInfo);
    void reportRestore();
}
