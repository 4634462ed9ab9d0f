/*
 * Stateless BaseErrorEvent subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleErrorEvent extends BaseErrorEvent {

    public static final SimpleErrorEvent INSTANCE = new SimpleErrorEvent();
}
