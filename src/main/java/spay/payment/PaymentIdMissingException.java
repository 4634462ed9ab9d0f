package spay.payment;

/**
 * IllegalStateException subtype that carries a fixed message and no further state.
 */
public final class PaymentIdMissingException extends IllegalStateException {
    public PaymentIdMissingException() {
        super("PaymentId is null");
    }
}
