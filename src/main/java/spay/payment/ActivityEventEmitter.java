/*
 * For each EventChannel it collects, this flow collector sends an ActivityCommand that carries the
 * RedirectActivity given at construction.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class ActivityEventEmitter implements FlowCollector {

    public final RedirectActivity activity;

    public ActivityEventEmitter(RedirectActivity redirectActivity) {
        this.activity = redirectActivity;
    }

    /**
     * Completes without suspending; a value that is not an EventChannel fails with
     * ClassCastException.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((EventChannel) obj).send(new ActivityCommand(this.activity));
        return Unit.INSTANCE;
    }
}
