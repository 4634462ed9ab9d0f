/*
 * Declares PendingRoute, a stateless BaseRoute exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class PendingRoute extends BaseRoute {

    public static final PendingRoute INSTANCE = new PendingRoute();
}
