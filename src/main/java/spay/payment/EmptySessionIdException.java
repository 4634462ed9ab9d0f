/*
 * IllegalArgumentException for an empty session id; the shared INSTANCE keeps the stack trace
 * captured when it was created.
 */
package spay.payment;

public final class EmptySessionIdException extends IllegalArgumentException {

    public static final EmptySessionIdException INSTANCE = new EmptySessionIdException();

    public EmptySessionIdException() {
        super("SessionId data is empty");
    }
}
