/*
 * Stateless BaseErrorEvent subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class BasicErrorEvent extends BaseErrorEvent {

    public static final BasicErrorEvent INSTANCE = new BasicErrorEvent();
}
