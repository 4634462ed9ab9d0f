package spay.payment;

/**
 * Error event with no fields, exposing one shared instance through a static field.
 */
public final class EmptyState extends BaseErrorEvent {

    public static final EmptyState instance = new EmptyState();
}
