/*
 * Reports a new balance value, or a purchase item name as a tag.
 */
package com.selrelor.fftc.statistics;

public interface BalanceReporter
{
    void reportBalance(double newValue);
    void reportBalanceTag(String purchaseItemName);
}
