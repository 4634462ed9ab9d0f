package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventFlowAdapter implements Flow {
    public final EventFlow upstream;

    public EventFlowAdapter(EventFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each emission goes through a new EventFlowCollector. The upstream result is returned
        // only when it is the suspension marker; otherwise it becomes Unit.
        Object collect = this.upstream.collect(new EventFlowCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
