/*
 * IllegalArgumentException with a fixed message about null merchant options, also offered as a
 * shared INSTANCE.
 */
package spay.payment;

public final class MerchantOptionsNullException extends IllegalArgumentException {
    public static final MerchantOptionsNullException INSTANCE = new MerchantOptionsNullException();

    public MerchantOptionsNullException() {
        super("Merchant Options is null");
    }
}
