/*
 * Despite its name, this class extends FlowState; it has no members and a shared INSTANCE.
 */
package spay.payment;

public final class EmptyFlowEvent extends FlowState {
    public static final EmptyFlowEvent INSTANCE = new EmptyFlowEvent();
}
