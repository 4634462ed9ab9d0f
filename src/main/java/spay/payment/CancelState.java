package spay.payment;

/**
 * Navigation state with no fields, exposing one shared instance through a static field.
 */
public final class CancelState extends BaseNavigationState {

    public static final CancelState instance = new CancelState();
}
