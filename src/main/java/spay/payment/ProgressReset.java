/*
 * ScreenEvent subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class ProgressReset extends ScreenEvent {
    public static final ProgressReset INSTANCE = new ProgressReset();
}
