/*
 * Declares HiddenRoute, a stateless BaseRoute exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class HiddenRoute extends BaseRoute {

    public static final HiddenRoute INSTANCE = new HiddenRoute();
}
