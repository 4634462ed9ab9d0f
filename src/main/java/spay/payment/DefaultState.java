package spay.payment;

/**
 * Error event with no fields, exposing one shared instance through a static field.
 */
public final class DefaultState extends BaseErrorEvent {

    public static final DefaultState instance = new DefaultState();
}
