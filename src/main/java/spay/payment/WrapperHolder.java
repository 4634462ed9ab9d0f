/*
 * Immutable holder that keeps a single WrappedValue in a final field.
 */
package spay.payment;

public final class WrapperHolder {
    public final WrappedValue value;

    public WrapperHolder(WrappedValue value) {
        this.value = value;
    }
}
