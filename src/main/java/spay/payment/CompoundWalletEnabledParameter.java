/*
 * Stateless Parameter whose instances all compare equal and all hash to 1.
 */
package spay.payment;

public final class CompoundWalletEnabledParameter implements Parameter {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CompoundWalletEnabledParameter;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        // The printed value is always true, since the class has no field to vary it.
        StringBuilder sb = new StringBuilder("CompoundWalletEnabledProcessParameter(value=");
        sb.append(true);
        sb.append(")");
        return sb.toString();
    }
}
