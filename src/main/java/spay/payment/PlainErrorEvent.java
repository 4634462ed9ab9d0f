/*
 * Stateless BaseErrorEvent subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class PlainErrorEvent extends BaseErrorEvent {

    public static final PlainErrorEvent INSTANCE = new PlainErrorEvent();
}
