/*
 * Flow collector that sends a NavigateCommand wrapping the stored Navigator into each emitted
 * EventChannel, then completes without suspending.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NavigateEmitter implements FlowCollector {

    public final Navigator navigator;

    public NavigateEmitter(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((EventChannel) obj).send(new NavigateCommand(this.navigator));
        return Unit.INSTANCE;
    }
}
