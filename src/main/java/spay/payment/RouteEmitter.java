package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RouteEmitter implements FlowCollector {

    public final Router flow;

    public RouteEmitter(Router flow) {
        this.flow = flow;
    }

    /**
     * Each emitted value must be an EventChannel, which is sent a RouteCommand for the stored
     * router.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((EventChannel) obj).send(new RouteCommand(this.flow));
        return Unit.INSTANCE;
    }
}
