package spay.payment;

/**
 * Sync policy with no fields, exposing one shared instance through a static field.
 */
public final class SyncStrategy implements SyncPolicy {

    public static final SyncStrategy instance = new SyncStrategy();
}
