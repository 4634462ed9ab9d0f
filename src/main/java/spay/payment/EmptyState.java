/*
 * FlowState subtype with no members, exposed through a shared static INSTANCE field.
 */
package spay.payment;

public final class EmptyState extends FlowState {
    public static final EmptyState INSTANCE = new EmptyState();
}
