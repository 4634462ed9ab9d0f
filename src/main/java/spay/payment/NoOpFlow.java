/*
 * BaseFlow subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class NoOpFlow extends BaseFlow {
    public static final NoOpFlow INSTANCE = new NoOpFlow();
}
