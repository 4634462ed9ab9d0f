/*
 * Flow layered on a FlowMapper. Collecting it wraps the downstream collector in a MappingCollector
 * and hands that to the FlowMapper, which wraps it again in a ForwardingCollector before the
 * source is reached.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowTransformer implements Flow {
    public final FlowMapper source;

    public MappedFlowTransformer(FlowMapper flowMapper) {
        this.source = flowMapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object flow = this.source.collect(new MappingCollector(collector), continuation);
        // COROUTINE_SUSPENDED passes through unchanged; any completed result becomes Unit.
        return flow == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? flow : Unit.INSTANCE;
    }
}
