/*
 * FallbackBase subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class FallbackCommand extends FallbackBase {
    public static final FallbackCommand INSTANCE = new FallbackCommand();
}
