package spay.payment;

import java.util.Comparator;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class CardAmountComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {

        Long valueOf;

        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj2).getAmountData();
        if (amountData != null) {
            valueOf = Long.valueOf(amountData.getAmount());
        } else {
            valueOf = null;
        }

        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj).getAmountData();

        return g8.a_2.d(valueOf, amountData2 != null ? Long.valueOf(amountData2.getAmount()) : null);
    }
}
