/*
 * Immutable holder that wraps one BoundValue in a final field.
 */
package spay.payment;

public final class BindingHolder {
    public final BoundValue value;

    public BindingHolder(BoundValue value) {
        this.value = value;
    }
}
