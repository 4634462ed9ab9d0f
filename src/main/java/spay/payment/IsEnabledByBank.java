/*
 * Immutable feature parameter carrying one boolean bank flag, compared by that value.
 */
package spay.payment;

public final class IsEnabledByBank extends FeatureParameter {
    public final boolean value;

    public IsEnabledByBank(boolean value) {
        this.value = value;
    }

    /**
     * Equal only to another IsEnabledByBank holding the same flag; null or any other type gives
     * false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsEnabledByBank)) {
            return false;
        }
        return this.value == ((IsEnabledByBank) obj).value;
    }

    /**
     * Returns 1 for true and 0 for false, so equal instances always hash alike.
     */
    public final int hashCode() {
        boolean z = this.value;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public final String toString() {
        return "IsEnabledByBank(value=" + this.value + ")";
    }
}
