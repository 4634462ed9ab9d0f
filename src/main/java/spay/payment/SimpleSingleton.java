/*
 * Stateless SingletonBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleSingleton extends SingletonBase {

    public static final SimpleSingleton INSTANCE = new SimpleSingleton();
}
