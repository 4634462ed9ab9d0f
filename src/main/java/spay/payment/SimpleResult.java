/*
 * Stateless ResultContract implementation, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleResult implements ResultContract {

    public static final SimpleResult INSTANCE = new SimpleResult();
}
