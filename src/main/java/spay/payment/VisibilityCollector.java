/*
 * Flow collector that shows or hides a ContentScreen's content view for each emitted Boolean,
 * using INVISIBLE so the hidden view keeps its layout space.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector implements FlowCollector {
    public final ContentScreen view;

    public VisibilityCollector(ContentScreen view) {
        this.view = view;
    }

    /**
     * A null emission fails when it is unboxed to boolean.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // true hides the view (INVISIBLE), false shows it (VISIBLE)
        int visibility = !((Boolean) obj).booleanValue() ? View.VISIBLE : View.INVISIBLE;
        ViewBindingHolder holder = this.view;
        // The binding is read on each emission. Null means the views are gone, so the lifecycle
        // exception is thrown before any visibility change.
        ViewBinding binding = holder.viewBinding;
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        ((ContentScreenBinding) binding).contentView.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
