package spay.payment;

import java.util.Map;

public final class SessionStateHolder {

    /**
     * Each EventType below is paired with null, so every listed type has an entry before any value
     * is set. A type left out of this list gets no entry.
     */
    public final Map eventTypes = kotlin.collections.t0_2.r(
            d8.z_2.a(EventType.REFRESH_TOKEN, null),
            d8.z_2.a(EventType.BNPL, null),
            d8.z_2.a(EventType.COMPOUND_WALLET, null),
            d8.z_2.a(EventType.CARD_BALANCE, null),
            d8.z_2.a(EventType.CARD_HELPER_BNPL, null),
            d8.z_2.a(EventType.CARD_HELPER_SBP, null),
            d8.z_2.a(EventType.CARD_HELPER_CREDIT, null),
            d8.z_2.a(EventType.CARD_HELPER_DEBIT, null),
            d8.z_2.a(EventType.RETRIES, null),
            d8.z_2.a(EventType.S_BONUSES, null),
            d8.z_2.a(EventType.S_BONUSES_PAYMENT, null),
            d8.z_2.a(EventType.CARD_LIST_SORT, null),
            d8.z_2.a(EventType.USE_CACHED_CARDS_LIST, null),
            d8.z_2.a(EventType.SSL, null),
            d8.z_2.a(EventType.DYNATRACE_METRICS, null),
            d8.z_2.a(EventType.CLICKSTREAM_METRICS, null),
            d8.z_2.a(EventType.LOCAL_SESSION_ID, null),
            d8.z_2.a(EventType.SEAMLESS_AUTHORIZATION, null),
            d8.z_2.a(EventType.PAY_BINDING, null),
            d8.z_2.a(EventType.S_BONUSES_PAYMENT_V2, null),
            d8.z_2.a(EventType.PHONE_NUMBER_AUTH, null),
            d8.z_2.a(EventType.APP_AUTH, null),
            d8.z_2.a(EventType.PHONE_NUMBER_AUTH_SSL, null)
    );
    /**
     * Null until assigned; the field has no initializer.
     */
    public SessionState sessionState;
    public CardState cardState;
    /**
     * Null until assigned; the field has no initializer.
     */
    public VersionListener walletState;
}
