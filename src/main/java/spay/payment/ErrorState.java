package spay.payment;

/**
 * Command with no fields, exposing one shared instance through a static field.
 */
public final class ErrorState extends BaseCommand {

    public static final ErrorState instance = new ErrorState();
}
