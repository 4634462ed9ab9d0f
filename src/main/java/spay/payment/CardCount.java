/*
 * Two-value enum that tells a single card apart from several cards.
 */
package spay.payment;

public enum CardCount {
    ONE_CARD,
    SEVERAL_CARDS
}
