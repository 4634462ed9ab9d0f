package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitFlowAdapter implements Flow {
    public final Flow upstream;

    public UnitFlowAdapter(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each emission goes through a new UnitFlowCollector. The upstream result is returned only
        // when it is the suspension marker; anything else becomes Unit.
        Object collect = this.upstream.collect(new UnitFlowCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
