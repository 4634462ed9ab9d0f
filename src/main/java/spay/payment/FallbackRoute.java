/*
 * Declares FallbackRoute, a stateless BaseCommand exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class FallbackRoute extends BaseCommand {

    public static final FallbackRoute INSTANCE = new FallbackRoute();
}
