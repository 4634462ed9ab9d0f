/*
 * Declares StubRoute, a stateless BaseState exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class StubRoute extends BaseState {

    public static final StubRoute INSTANCE = new StubRoute();
}
