/*
 * Stateless BaseErrorEvent subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class CommonErrorEvent extends BaseErrorEvent {

    public static final CommonErrorEvent INSTANCE = new CommonErrorEvent();
}
