/*
 * BaseCommand subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class ResetCommand extends BaseCommand {
    public static final ResetCommand INSTANCE = new ResetCommand();
}
