/*
 * Starts the activity's redirect handling every time the observed flow emits true.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class RedirectCollector implements FlowCollector {
    public final RedirectActivity activity;

    public RedirectCollector(RedirectActivity redirectActivity) {
        this.activity = redirectActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        // A false emission is ignored; a null emission fails on unboxing with
        // NullPointerException, and a non-Boolean fails with ClassCastException.
        if (((Boolean) o).booleanValue()) {
            RedirectActivity.handleRedirect(this.activity);
        }
        return Unit.INSTANCE;
    }
}
