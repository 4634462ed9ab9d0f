/*
 * Metric events for the close-SDK button touch and for the deny block view appearing and
 * disappearing.
 */
package spay.payment;

public enum TouchEvent implements MetricEvent {
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared");
    public final String code;

    TouchEvent(String str) {
        this.code = str;
    }

    /**
     * Returns the code given to the constructor, for example TouchCloseSdkButton.
     */
    @Override
    public final String getEventName() {
        return this.code;
    }
}
