/*
 * Declares SuccessRoute, a stateless BaseCommand exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class SuccessRoute extends BaseCommand {

    public static final SuccessRoute INSTANCE = new SuccessRoute();
}
