/*
 * Declares an abstract class with no members, so it serves only as a common supertype.
 */
package spay.payment;

public abstract class BaseErrorEvent {
}
