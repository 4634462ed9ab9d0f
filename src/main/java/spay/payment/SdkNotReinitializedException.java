/*
 * IllegalStateException with a fixed message, shared as one INSTANCE whose stack trace is captured
 * once.
 */
package spay.payment;

public final class SdkNotReinitializedException extends IllegalStateException {

    public static final SdkNotReinitializedException INSTANCE = new SdkNotReinitializedException();

    public SdkNotReinitializedException() {
        super("Sdk Must Be Reinitialized");
    }
}
