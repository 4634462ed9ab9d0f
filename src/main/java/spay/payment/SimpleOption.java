/*
 * Stateless OptionBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleOption extends OptionBase {

    public static final SimpleOption INSTANCE = new SimpleOption();
}
