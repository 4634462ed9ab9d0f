/*
 * Flow collector that writes each emitted number into the bonus view of the BNPL binding as the
 * bonus count.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountCollector implements FlowCollector {

    public final BnplBinding view;

    public BonusCountCollector(BnplBinding binding) {
        this.view = binding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Any Number is accepted and narrowed with intValue, so a Long or Double is truncated, for
        // example 7.9 becomes 7.
        int intValue = ((Number) obj).intValue();

        this.view.bonusView.setBonusCount(intValue);

        // Returns Unit directly, so an emission never suspends.
        return Unit.INSTANCE;
    }
}
