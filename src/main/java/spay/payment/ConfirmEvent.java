/*
 * Stateless BaseConfirmEvent subtype with no fields of its own, reached through a shared INSTANCE.
 */
package spay.payment;

public final class ConfirmEvent extends BaseConfirmEvent {
    public static final ConfirmEvent INSTANCE = new ConfirmEvent();
}
