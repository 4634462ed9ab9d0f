/*
 * Holds session, card and wallet state, plus a Map built from 23 EventType entries that are each
 * paired with null. The three state fields are public and mutable and start null, so readers must
 * handle the unset case. Both CheckoutViewModel and SessionViewModel receive a SessionStateHolder
 * from their providers.
 */
package spay.payment;

import java.util.Map;
import kotlin.TuplesKt;

public final class SessionStateHolder {

    /**
     * Built from one EventType-to-null pair for each listed event type, 23 pairs in all.
     */
    public final Map eventTypes = kotlin.collections.t0_2.r(
            TuplesKt.to(EventType.REFRESH_TOKEN, null),
            TuplesKt.to(EventType.BNPL, null),
            TuplesKt.to(EventType.COMPOUND_WALLET, null),
            TuplesKt.to(EventType.CARD_BALANCE, null),
            TuplesKt.to(EventType.CARD_HELPER_BNPL, null),
            TuplesKt.to(EventType.CARD_HELPER_SBP, null),
            TuplesKt.to(EventType.CARD_HELPER_CREDIT, null),
            TuplesKt.to(EventType.CARD_HELPER_DEBIT, null),
            TuplesKt.to(EventType.RETRIES, null),
            TuplesKt.to(EventType.S_BONUSES, null),
            TuplesKt.to(EventType.S_BONUSES_PAYMENT, null),
            TuplesKt.to(EventType.CARD_LIST_SORT, null),
            TuplesKt.to(EventType.USE_CACHED_CARDS_LIST, null),
            TuplesKt.to(EventType.SSL, null),
            TuplesKt.to(EventType.DYNATRACE_METRICS, null),
            TuplesKt.to(EventType.CLICKSTREAM_METRICS, null),
            TuplesKt.to(EventType.LOCAL_SESSION_ID, null),
            TuplesKt.to(EventType.SEAMLESS_AUTHORIZATION, null),
            TuplesKt.to(EventType.PAY_BINDING, null),
            TuplesKt.to(EventType.S_BONUSES_PAYMENT_V2, null),
            TuplesKt.to(EventType.PHONE_NUMBER_AUTH, null),
            TuplesKt.to(EventType.APP_AUTH, null),
            TuplesKt.to(EventType.PHONE_NUMBER_AUTH_SSL, null)
    );
    /**
     * These three fields start null, and because the class has no methods, any update comes
     * through direct field writes.
     */
    public SessionState sessionState;
    public CardState cardState;
    public VersionListener walletState;
}
