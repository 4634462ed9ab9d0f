package spay.payment;

/**
 * Navigation state with no fields, exposing one shared instance through a static field.
 */
public final class CloseState extends BaseNavigationState {

    public static final CloseState instance = new CloseState();
}
