/*
 * Abstract Parameter base with no members; EnabledByMerchantParameter extends it.
 */
package spay.payment;

public abstract class AbstractFlagParameter implements Parameter {
}
