/*
 * BaseErrorEvent subtype that is also an ErrorMarker, exposed as a shared INSTANCE.
 */
package spay.payment;

public final class UnknownError extends BaseErrorEvent implements ErrorMarker {
    public static final UnknownError INSTANCE = new UnknownError();
}
