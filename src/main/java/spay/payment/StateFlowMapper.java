/*
 * Adapts the source into a Flow so that collecting it passes each value through a MappingCollector
 * wrapping the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowMapper<T> implements Flow<T> {
    public final mb.o0_2 source;

    public StateFlowMapper(mb.o0_2 source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // A new MappingCollector is created for every collection, on the caller's continuation.
        Object collect = this.source.collect(new MappingCollector(flowCollector), continuation);

        // Returns the suspension marker unchanged when the source suspends, and Unit otherwise.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
