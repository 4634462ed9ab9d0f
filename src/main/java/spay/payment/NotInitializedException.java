package spay.payment;

/**
 * IllegalStateException with a fixed message and a shared INSTANCE whose stack trace is captured
 * once, when the class initialises.
 */
public final class NotInitializedException extends IllegalStateException {

    public static final NotInitializedException INSTANCE = new NotInitializedException();

    public NotInitializedException() {
        super("EncryptedSharedPreferences is not initialized");
    }
}
