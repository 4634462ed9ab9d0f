package spay.payment;

import kotlin.Unit;

public final class ErrorFlowAdapter implements mb.f {
    public final mb.f upstream;

    public ErrorFlowAdapter(mb.f upstream) {
        this.upstream = upstream;
    }

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object suspended;
        // Each emission goes through a new ErrorFlowCollector. The upstream result is returned
        // only when it is the same object as i8.b_2.g(); otherwise the result is Unit.a.
        Object collect = this.upstream.collect(new ErrorFlowCollector(collector), continuation);
        suspended = i8.b_2.g();
        return collect == suspended ? collect : Unit.a;
    }
}
