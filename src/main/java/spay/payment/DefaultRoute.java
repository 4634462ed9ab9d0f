/*
 * Declares DefaultRoute, a stateless BaseMode exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class DefaultRoute extends BaseMode {

    public static final DefaultRoute INSTANCE = new DefaultRoute();
}
