/*
 * IllegalStateException with a fixed message, thrown as a shared INSTANCE by collectors here when
 * a screen's view binding is null.
 */
package spay.payment;

public final class ViewBindingLifecycleException extends IllegalStateException {
    public static final ViewBindingLifecycleException INSTANCE = new ViewBindingLifecycleException();

    public ViewBindingLifecycleException() {
        super("Trying to access viewBinding outside of lifecycle");
    }
}
