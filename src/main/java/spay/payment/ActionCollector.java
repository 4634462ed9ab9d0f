/*
 * Flow collector that runs each emitted PendingAction against a callback wrapping the stored
 * ActionTarget, then returns Unit without suspending.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector implements FlowCollector {
    public final ActionTarget actions;

    public ActionCollector(ActionTarget actions) {
        this.actions = actions;
    }

    /**
     * Each emission gets its own new ActionTargetCallback, and a value that is not a PendingAction
     * throws ClassCastException.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        ((PendingAction) obj).run(new ActionTargetCallback(this.actions));
        return Unit.INSTANCE;
    }
}
