/*
 * FeatureFlag whose isEnabled returns false whatever the state.
 */
package spay.payment;

public final class NeverEnabledFlag implements FeatureFlag {
    @Override // spay.payment.FeatureFlag
    public final boolean isEnabled() {
        return false;
    }
}
