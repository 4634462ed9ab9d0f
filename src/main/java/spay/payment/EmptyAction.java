/*
 * BaseAction subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class EmptyAction extends BaseAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
