package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorFlowAdapter implements Flow {
    public final Flow upstream;

    public ErrorFlowAdapter(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each emission goes through a new ErrorFlowCollector. The upstream result is returned
        // only when it is the suspension marker; otherwise the result is Unit.
        Object collect = this.upstream.collect(new ErrorFlowCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
