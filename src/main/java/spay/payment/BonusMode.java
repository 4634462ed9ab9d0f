/*
 * Evaluable enum of four bonus modes: two versions, plus BOTH and ONE_OF.
 */
package spay.payment;

public enum BonusMode implements Evaluable {
    S_BONUSES_V1,
    S_BONUSES_V2,
    BOTH,
    ONE_OF
}
