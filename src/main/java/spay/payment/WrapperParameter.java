/*
 * Abstract Parameter that stores one arbitrary value, which can be null, for subclasses.
 */
package spay.payment;

public abstract class WrapperParameter implements Parameter {

    public final Object wrappedValue;

    public WrapperParameter(Object value) {
        this.wrappedValue = value;
    }
}
