package spay.payment;

/**
 * Result state with no fields, exposing one shared instance through a static field.
 */
public final class SuccessState extends BaseResultState {

    public static final SuccessState instance = new SuccessState();
}
