/*
 * Formats an amount in the default locale's currency style for the given ISO 4217 code; an unknown
 * code throws.
 */
package com.belvirix.lib.store;

import java.text.NumberFormat;
import java.util.Currency;

public class PriceFormatter {
    public static String print(double price, String currencyCode) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
        return numberFormat.format(price);
    }
}
