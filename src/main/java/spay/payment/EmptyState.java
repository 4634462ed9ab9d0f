package spay.payment;

public final class EmptyState extends BaseErrorEvent {
    /**
     * Use INSTANCE; the class adds no fields of its own.
     */
    public static final EmptyState INSTANCE = new EmptyState();

    /**
     * Shared instance; the class adds no state of its own.
     */
    public static final EmptyState instance = new EmptyState();
}
