/*
 * Stateless ObjectBase subclass with one shared INSTANCE.
 */
package spay.payment;

public final class ObjectBaseInstance extends ObjectBase {

    public static final ObjectBaseInstance INSTANCE = new ObjectBaseInstance();
}
