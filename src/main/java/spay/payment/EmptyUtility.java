/*
 * Final class with no members, declaring neither state nor behavior.
 */
package spay.payment;

public final class EmptyUtility {
}
