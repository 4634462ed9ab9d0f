/*
 * Formats an amount with the default locale's currency format, switched to the currency named by
 * an ISO code.
 */
package com.daldara.lib.store;

import java.text.NumberFormat;
import java.util.Currency;

public class PriceFormatter {
    public static String print(double amount, String currency) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance(currency));
        return formatter.format(amount);
    }
}
