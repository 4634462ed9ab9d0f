/*
 * Comparator over payment tools that orders them by amount from largest to smallest, placing tools
 * without amount data after those that have it.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class CardAmountComparator2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {

        // The second argument's amount is read first and used as the left operand, which reverses
        // the natural ascending order.
        Long secondAmount;

        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) second).getAmountData();
        if (amountData != null) {
            secondAmount = Long.valueOf(amountData.getAmount());
        } else {
            secondAmount = null;
        }

        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) first).getAmountData();

        // For amounts of 100 (first) and 500 (second), compareValues(500, 100) is positive, so
        // first sorts after second; a null amount ranks below any number.
        return ComparisonsKt.compareValues(secondAmount, amountData2 != null ? Long.valueOf(amountData2.getAmount()) : null);
    }
}
