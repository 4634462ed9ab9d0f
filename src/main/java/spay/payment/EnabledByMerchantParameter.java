/*
 * Immutable flag parameter that wraps one boolean, with value-based equality and hashing and a
 * readable toString.
 */
package spay.payment;

public final class EnabledByMerchantParameter extends AbstractFlagParameter {

    public final boolean enabled;

    public EnabledByMerchantParameter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnabledByMerchantParameter)) {
            return false;
        }
        // Two instances are equal exactly when they hold the same flag, whatever their identity.
        return this.enabled == ((EnabledByMerchantParameter) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Hashes true to 1 and false to 0, which agrees with the equality rule.
        boolean value = this.enabled;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IsEnabledByMerchant(value=");
        sb.append(this.enabled);
        sb.append(")");
        return sb.toString();
    }
}
