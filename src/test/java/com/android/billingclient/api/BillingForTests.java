package com.android.billingclient.api;

/** Test code's switch of the Play Billing stand-in (stubs/): the only way to set it to paid. */
public final class BillingForTests {
    private BillingForTests() {
    }

    public static void setPaid(boolean paid) {
        StandInStore.setPaid(paid);
    }

    /** The next billing connection's setup fails, as on a device without the Play Store. */
    public static void failNextSetup() {
        StandInStore.failNextSetup();
    }

    /** Forgets every purchase and sets the store back to unpaid. */
    public static void reset() {
        StandInStore.reset();
    }
}
