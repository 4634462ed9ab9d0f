/*
 * Stateless StateContract implementation, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleState implements StateContract {

    public static final SimpleState INSTANCE = new SimpleState();
}
