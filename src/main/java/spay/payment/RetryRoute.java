/*
 * Declares RetryRoute, a stateless BaseCommand exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class RetryRoute extends BaseCommand {

    public static final RetryRoute INSTANCE = new RetryRoute();
}
