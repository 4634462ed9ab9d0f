package spay.payment;

/**
 * Memberless event type that exposes one shared instance through a static field.
 */
public final class CancelEvent extends BaseEvent {

    public static final CancelEvent instance = new CancelEvent();
}
