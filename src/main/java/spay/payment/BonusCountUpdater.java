/*
 * Forwards each number emitted by a flow to the bonus view's count setter.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountUpdater implements FlowCollector {
    public final BonusBinding owner;

    public BonusCountUpdater(BonusBinding bonusBinding) {
        this.owner = bonusBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        // Any Number subtype is accepted; intValue truncates, so 2.9 becomes 2, and a long outside
        // int range wraps.
        int intValue = ((Number) o).intValue();
        this.owner.bonusView.setBonusCount(intValue);
        return Unit.INSTANCE;
    }
}
