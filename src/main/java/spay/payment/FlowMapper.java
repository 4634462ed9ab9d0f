package spay.payment;

import kotlin.Unit;

public final class FlowMapper implements mb.f {
    public final mb.o0_2 source;

    public FlowMapper(mb.o0_2 source) {
        this.source = source;
    }

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object flow = this.source.collect(new ForwardingCollector(collector), continuation);
        return flow == i8.b_2.g() ? flow : Unit.a;
    }
}
