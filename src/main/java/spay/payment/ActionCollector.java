package spay.payment;

import kotlin.Unit;

public final class ActionCollector implements mb.g {
    public final ActionTarget actions;

    public ActionCollector(ActionTarget actions) {
        this.actions = actions;
    }

    /**
     * Each emitted PendingAction runs with a new ActionTargetCallback that wraps actions.
     */
    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        ((PendingAction) obj).run(new ActionTargetCallback(this.actions));
        return Unit.a;
    }
}
