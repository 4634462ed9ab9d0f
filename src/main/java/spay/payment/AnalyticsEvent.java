/*
 * Enum of three analytics events, each returning its fixed label string as the event name.
 */
package spay.payment;

public enum AnalyticsEvent implements NamedEvent {
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared");

    /**
     * Set once per constant and returned unchanged by eventName.
     */
    public final String label;

    @Override
    public final String eventName() {
        return this.label;
    }

    AnalyticsEvent(String str) {
        this.label = str;
    }
}
