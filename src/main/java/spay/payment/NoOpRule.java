/*
 * Payment rule with no members, shared through a single INSTANCE.
 */
package spay.payment;

public final class NoOpRule implements PaymentRule {

    public static final NoOpRule INSTANCE = new NoOpRule();
}
