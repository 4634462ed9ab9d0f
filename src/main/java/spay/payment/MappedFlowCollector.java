package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowCollector implements Flow {

    public final Flow upstream;

    public MappedFlowCollector(Flow itemSource) {
        this.upstream = itemSource;
    }

    @Override
    public final Object collect(FlowCollector itemCollector, Continuation continuation) {
        // Upstream items reach the given collector through a CollectorAdapter. If upstream returns
        // the suspension marker, that marker is passed back unchanged; otherwise this returns Unit.
        if (this.upstream.collect(new CollectorAdapter(itemCollector), continuation) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return Unit.INSTANCE;
    }
}
