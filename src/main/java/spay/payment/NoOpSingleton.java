/*
 * Stateless final class with one shared INSTANCE and no behavior.
 */
package spay.payment;

public final class NoOpSingleton {

    public static final NoOpSingleton INSTANCE = new NoOpSingleton();

}
