/*
 * Orders payment tools by amount, largest first; a tool without AmountData is treated as having a
 * null amount.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class CardAmountComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Amounts are boxed so that a missing AmountData can become null, which compareValues
        // ranks below any number.
        Long secondAmount;
        Long firstAmount;
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) second).getAmountData();
        if (amountData != null) {
            secondAmount = Long.valueOf(amountData.getAmount());
        } else {
            secondAmount = null;
        }
        // Example: with first at 100 and second at 500, compareValues(500, 100) is positive, so
        // first sorts after second. If first has no amount, compareValues(x, null) gives 1 and
        // first goes last.
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) first).getAmountData();
        if (amountData2 != null) {
            firstAmount = Long.valueOf(amountData2.getAmount());
        } else {
            firstAmount = null;
        }
        // The arguments are passed second then first, reversing the order compareValues would
        // give for first, second.
        return ComparisonsKt.compareValues(secondAmount, firstAmount);
    }
}
