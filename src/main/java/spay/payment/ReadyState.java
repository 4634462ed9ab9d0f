package spay.payment;

/**
 * Model with no fields, exposing one shared instance through a static field.
 */
public final class ReadyState extends AbstractBaseModel {

    public static final ReadyState instance = new ReadyState();
}
