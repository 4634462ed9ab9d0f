/*
 * Stateless KindBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleKind extends KindBase {

    public static final SimpleKind INSTANCE = new SimpleKind();
}
