package spay.payment;

/**
 * Display state with no fields, exposing one shared instance through a static field.
 */
public final class DisabledState extends BaseDisplayState {

    public static final DisabledState instance = new DisabledState();
}
