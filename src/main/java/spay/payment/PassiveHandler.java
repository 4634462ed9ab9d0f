/*
 * HandlingStrategy implementation with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class PassiveHandler implements HandlingStrategy {
    public static final PassiveHandler INSTANCE = new PassiveHandler();
}
