/*
 * Stateless BaseEvent subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleEvent extends BaseEvent {

    public static final SimpleEvent INSTANCE = new SimpleEvent();
}
