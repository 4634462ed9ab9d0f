/*
 * Wraps an upstream flow so that each collection passes its values through a ConfigCollector that
 * holds the downstream collector and the stored config.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectWithConfigFlow<T> implements Flow<T> {
    public final Flow<? extends T> upstream;

    public final Config config;

    public CollectWithConfigFlow(Flow<? extends T> upstream, Config config) {
        this.upstream = upstream;
        this.config = config;
    }

    @Override
    public final Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // A new ConfigCollector is created for every collect call, while all of them share the
        // same config object.
        Object collect = this.upstream.collect(new ConfigCollector(flowCollector, this.config), continuation);

        // Returns the suspension marker unchanged when upstream suspends; any other completion
        // value becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
