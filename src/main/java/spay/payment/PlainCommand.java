/*
 * Stateless BaseCommand subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class PlainCommand extends BaseCommand {

    public static final PlainCommand INSTANCE = new PlainCommand();
}
