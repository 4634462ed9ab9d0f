/*
 * BaseErrorEvent subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class GenericError extends BaseErrorEvent {
    public static final GenericError INSTANCE = new GenericError();
}
