/*
 * Stateless SingletonBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class PlainSingleton extends SingletonBase {

    public static final PlainSingleton INSTANCE = new PlainSingleton();
}
