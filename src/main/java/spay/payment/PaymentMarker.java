/*
 * Memberless interface; the session factories here cast their payment dependency to it.
 */
package spay.payment;

public interface PaymentMarker {
}
