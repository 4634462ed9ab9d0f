package spay.payment;

import kotlin.Unit;

public final class FlowTransformer implements mb.f {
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

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object flow = this.source.collect(new TransformingCollector(collector, this.transformer, this.filter, this.scope), continuation);
        return flow == i8.b_2.g() ? flow : Unit.a;
    }
}
