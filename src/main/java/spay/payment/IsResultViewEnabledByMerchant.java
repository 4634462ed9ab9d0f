/*
 * Immutable flow event saying whether the merchant wants a result view, compared only by that
 * boolean.
 */
package spay.payment;

public final class IsResultViewEnabledByMerchant implements FlowEvent {
    public final boolean resultViewNeeded;

    public IsResultViewEnabledByMerchant(boolean resultViewNeeded) {
        this.resultViewNeeded = resultViewNeeded;
    }

    /**
     * Two instances are equal exactly when resultViewNeeded matches; null or any other type gives
     * false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsResultViewEnabledByMerchant)) {
            return false;
        }
        return this.resultViewNeeded == ((IsResultViewEnabledByMerchant) obj).resultViewNeeded;
    }

    /**
     * The hash is 1 for true and 0 for false, which keeps it consistent with equals.
     */
    public final int hashCode() {
        boolean z = this.resultViewNeeded;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public final String toString() {
        return "IsResultViewEnabledByMerchant(resultViewNeeded=" + this.resultViewNeeded + ")";
    }
}
