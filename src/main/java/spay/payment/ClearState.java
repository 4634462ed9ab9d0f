package spay.payment;

/**
 * Command with no fields that exposes one shared instance through a static field.
 */
public final class ClearState extends BaseCommand {

    public static final ClearState instance = new ClearState();
}
