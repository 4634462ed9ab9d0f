/*
 * BaseScreenState subtype with no members, exposed through a shared static INSTANCE.
 */
package spay.payment;

public final class EmptyScreenState extends BaseScreenState {
    public static final EmptyScreenState INSTANCE = new EmptyScreenState();
}
