package spay.payment;

/**
 * Class with no fields that exposes a shared instance through a static field.
 */
public final class Registry {

    public static final Registry instance = new Registry();
}
