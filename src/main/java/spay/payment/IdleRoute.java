/*
 * Declares IdleRoute, a stateless BaseState exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class IdleRoute extends BaseState {

    public static final IdleRoute INSTANCE = new IdleRoute();
}
