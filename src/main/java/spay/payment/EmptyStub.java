/*
 * Final class with no fields or methods, so it carries no behavior.
 */
package spay.payment;

public final class EmptyStub {
}
