/*
 * Flow that, on each collection, wraps the downstream collector in a new TransformingCollector
 * built from the stored transformer, session marker and scope, then collects its source through
 * that wrapper. Because the wrapper is created per call, the same instance can be collected more
 * than once, and each collection gets its own wrapper around the same three stored objects.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransformer implements Flow {
    public final mb.o0_2 source;
    public final EventTransformer transformer;
    public final SessionMarker filter;
    public final ScopeProvider scope;

    public FlowTransformer(mb.o0_2 source, EventTransformer transformer, SessionMarker sessionMarker, ScopeProvider scope) {
        this.source = source;
        this.transformer = transformer;
        this.filter = sessionMarker;
        this.scope = scope;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object flow = this.source.collect(new TransformingCollector(collector, this.transformer, this.filter, this.scope), continuation);
        // COROUTINE_SUSPENDED is returned as is; any completed result becomes Unit.
        return flow == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? flow : Unit.INSTANCE;
    }
}
