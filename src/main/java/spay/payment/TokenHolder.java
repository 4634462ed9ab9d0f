/*
 * Mutable holder for a single token string; the field is null until assigned.
 */
package spay.payment;

public final class TokenHolder {
    public String token;
}
