/*
 * Despite its name, this class extends ScreenEvent; it is a memberless type reached through a
 * shared INSTANCE.
 */
package spay.payment;

public final class SelectionRoute extends ScreenEvent {
    public static final SelectionRoute INSTANCE = new SelectionRoute();
}
