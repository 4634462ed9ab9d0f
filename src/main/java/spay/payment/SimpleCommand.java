/*
 * Stateless BaseCommand subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleCommand extends BaseCommand {

    public static final SimpleCommand INSTANCE = new SimpleCommand();
}
