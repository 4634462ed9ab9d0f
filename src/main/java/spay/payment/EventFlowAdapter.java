package spay.payment;

import kotlin.Unit;

public final class EventFlowAdapter implements mb.f {
    public final EventFlow upstream;

    public EventFlowAdapter(EventFlow upstream) {
        this.upstream = upstream;
    }

    @Override // mb.f
    public final Object collect(mb.g collector, h8.c_2 continuation) {
        Object suspended;
        // Each emission goes through a new EventFlowCollector. The upstream result is returned
        // only when it is the same object as i8.b_2.g(); otherwise it becomes Unit.a.
        Object collect = this.upstream.collect(new EventFlowCollector(collector), continuation);
        suspended = i8.b_2.g();
        return collect == suspended ? collect : Unit.a;
    }
}
