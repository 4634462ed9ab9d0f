package spay.payment;

/**
 * Error event with no fields, exposing one shared instance through a static field.
 */
public final class IdleState extends BaseErrorEvent {

    public static final IdleState instance = new IdleState();
}
