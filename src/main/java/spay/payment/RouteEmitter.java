/*
 * Flow collector that sends a RouteCommand holding the stored Router into each emitted
 * EventChannel.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RouteEmitter implements FlowCollector {

    public final Router router;

    public RouteEmitter(Router router) {
        this.router = router;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((EventChannel) obj).send(new RouteCommand(this.router));
        // Returning Unit signals that emission finished without suspending.
        return Unit.INSTANCE;
    }
}
