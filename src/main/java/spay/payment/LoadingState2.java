package spay.payment;

/**
 * Command with no fields, exposing one shared instance through a static field.
 */
public final class LoadingState2 extends BaseCommand {

    public static final LoadingState2 instance = new LoadingState2();
}
