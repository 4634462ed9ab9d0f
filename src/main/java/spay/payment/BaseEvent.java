/*
 * Abstract base type with no members, shared as the supertype of events.
 */
package spay.payment;

public abstract class BaseEvent {
}
