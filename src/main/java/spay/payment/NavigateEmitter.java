package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NavigateEmitter implements FlowCollector {

    public final Navigator dataSink;

    public NavigateEmitter(Navigator screen) {
        this.dataSink = screen;
    }

    /**
     * Each emitted value must be an EventChannel, which is sent a NavigateCommand carrying the
     * stored navigator.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((EventChannel) obj).send(new NavigateCommand(this.dataSink));
        return Unit.INSTANCE;
    }
}
