/*
 * Stateless SingletonContract implementation, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleContract implements SingletonContract {

    public static final SimpleContract INSTANCE = new SimpleContract();
}
