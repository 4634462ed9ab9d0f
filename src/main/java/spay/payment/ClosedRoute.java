/*
 * Declares ClosedRoute, a stateless BaseErrorEvent reached through its INSTANCE singleton.
 */
package spay.payment;

public final class ClosedRoute extends BaseErrorEvent {

    public static final ClosedRoute INSTANCE = new ClosedRoute();
}
