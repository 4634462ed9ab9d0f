/*
 * Lists the two card kinds: a debit card or an error value.
 */
package spay.payment;

public enum CardType {
    DEBIT_CARD,
    ERROR
}
