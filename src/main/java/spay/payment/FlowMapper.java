/*
 * Flow that, when collected, collects its source with the downstream collector wrapped in a new
 * ForwardingCollector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {
    public final mb.o0_2 source;

    public FlowMapper(mb.o0_2 source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object flow = this.source.collect(new ForwardingCollector(collector), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result is
        // replaced by Unit, so the source's return value is not passed on.
        return flow == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? flow : Unit.INSTANCE;
    }
}
