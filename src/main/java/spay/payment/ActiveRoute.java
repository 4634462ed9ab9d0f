/*
 * Declares ActiveRoute, a stateless BaseMode shared through its single INSTANCE.
 */
package spay.payment;

public final class ActiveRoute extends BaseMode {

    public static final ActiveRoute INSTANCE = new ActiveRoute();
}
