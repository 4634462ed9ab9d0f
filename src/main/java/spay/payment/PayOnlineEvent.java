/*
 * Metric events for the pay-online request and its good and failed outcomes, each reported under
 * its code string.
 */
package spay.payment;

public enum PayOnlineEvent implements MetricEvent {
    RQ_PAY_ONLINE("RQPayOnline"),
    RQ_GOOD_PAY_ONLINE("RQGoodPayOnline"),
    RQ_FAIL_PAY_ONLINE("RQFailPayOnline");
    public final String code;

    PayOnlineEvent(String str) {
        this.code = str;
    }

    /**
     * Returns the code given to the constructor, for example RQPayOnline.
     */
    @Override
    public final String getEventName() {
        return this.code;
    }
}
