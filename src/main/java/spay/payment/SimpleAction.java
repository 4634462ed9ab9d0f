/*
 * Stateless ActionContract implementation, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleAction implements ActionContract {

    public static final SimpleAction INSTANCE = new SimpleAction();
}
