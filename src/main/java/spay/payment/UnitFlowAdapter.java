package spay.payment;

import kotlin.Unit;

public final class UnitFlowAdapter implements mb.f {
    public final mb.f upstream;

    public UnitFlowAdapter(mb.f upstream) {
        this.upstream = upstream;
    }

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object suspended;
        // Each emission goes through a new UnitFlowCollector. The upstream result is returned only
        // when it is the same object as i8.b_2.g(); anything else becomes Unit.a.
        Object collect = this.upstream.collect(new UnitFlowCollector(collector), continuation);
        suspended = i8.b_2.g();
        return collect == suspended ? collect : Unit.a;
    }
}
