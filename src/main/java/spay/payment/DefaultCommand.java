/*
 * Stateless BaseCommand subtype offered through a shared static INSTANCE field.
 */
package spay.payment;

public final class DefaultCommand extends BaseCommand {
    public static final DefaultCommand INSTANCE = new DefaultCommand();
}
