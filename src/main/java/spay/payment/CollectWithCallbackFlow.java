/*
 * Wraps an upstream flow so that each collection passes its values through a CallbackCollector
 * built from the downstream collector and the stored callback factory.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectWithCallbackFlow<T> implements Flow<T> {
    public final CallbackFactory callbackFactory;

    public final Flow<? extends T> upstream;

    public CollectWithCallbackFlow(Flow<? extends T> upstream, CallbackFactory callbackFactory) {
        this.upstream = upstream;
        this.callbackFactory = callbackFactory;
    }

    @Override
    public final Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // Collection is handed to upstream on the caller's continuation, with a new
        // CallbackCollector for every collect call.
        Object collect = this.upstream.collect(new CallbackCollector(flowCollector, this.callbackFactory), continuation);

        // Returns the suspension marker unchanged when upstream suspends; any other completion
        // value becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
