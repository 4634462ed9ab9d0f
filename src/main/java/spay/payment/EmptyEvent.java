/*
 * BaseEvent subtype with no members, exposed through its shared static INSTANCE field.
 */
package spay.payment;

public final class EmptyEvent extends BaseEvent {
    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
