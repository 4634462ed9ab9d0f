/*
 * Stateless BaseCommand subtype reached through its shared static INSTANCE field.
 */
package spay.payment;

public final class ClearCommand extends BaseCommand {
    public static final ClearCommand INSTANCE = new ClearCommand();
}
