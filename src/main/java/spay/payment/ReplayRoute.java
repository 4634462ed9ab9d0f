/*
 * Declares ReplayRoute, a stateless BaseCommand exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class ReplayRoute extends BaseCommand {

    public static final ReplayRoute INSTANCE = new ReplayRoute();
}
