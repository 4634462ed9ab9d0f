/*
 * Empty abstract base for event types, with no members or state.
 */
package spay.payment;

public abstract class AbstractBaseEvent {
}
