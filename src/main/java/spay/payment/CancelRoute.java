/*
 * Declares CancelRoute, a stateless BaseAction shared through its INSTANCE singleton.
 */
package spay.payment;

public final class CancelRoute extends BaseAction {

    public static final CancelRoute INSTANCE = new CancelRoute();
}
