package spay.payment;

import kotlin.Unit;

public final class MappedFlowTransformer implements mb.f {
    public final FlowMapper source;

    public MappedFlowTransformer(FlowMapper flowMapper) {
        this.source = flowMapper;
    }

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object flow = this.source.collect(new MappingCollector(collector), continuation);
        return flow == i8.b_2.g() ? flow : Unit.a;
    }
}
