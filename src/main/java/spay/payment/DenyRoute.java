/*
 * Declares DenyRoute, a stateless BaseOutcome exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class DenyRoute extends BaseOutcome {

    public static final DenyRoute INSTANCE = new DenyRoute();
}
