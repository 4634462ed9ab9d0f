/*
 * Carries a purchase's product name, location, currency, price, the character info before buying
 * and the balance afterwards. The constructor's argument order differs from the field order: price
 * comes before the initial CharacterInfo.
 */
package com.selrelor.fftc.statistics;

public class PurchaseInfo {
    public String productName;
    public String location;
    public CharacterInfo initialCharacterInfo;
    public String currencyCode;
    public double price;
    public double resultCharacterBalance;

    public PurchaseInfo(String productName, String location, String currencyCode, double price, CharacterInfo initialCharacterInfo, double resultCharacterBalance){
        this.resultCharacterBalance = resultCharacterBalance;
        this.initialCharacterInfo = initialCharacterInfo;
        this.productName = productName;
        this.location = location;
        this.currencyCode = currencyCode;
        this.price = price;
    }
}
