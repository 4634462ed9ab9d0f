/*
 * BaseRoute subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class MainRoute extends BaseRoute {
    public static final MainRoute INSTANCE = new MainRoute();
}
