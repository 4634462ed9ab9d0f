/*
 * Flow collector that copies each emitted Boolean onto the toggle of the host fragment's
 * ScreenBinding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BindingVisibilityEmitter implements FlowCollector {

    public final BindingHost host;

    public BindingVisibilityEmitter(BindingHost bindingHost) {
        this.host = bindingHost;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // BindingHost is assignable to BindingFragment, which lets the nullable binding field be
        // read.
        BindingFragment fragment = this.host;
        ViewBinding viewBinding = fragment.binding;
        // With a null binding there is no view to update, so the shared
        // ViewBindingLifecycleException is thrown rather than a NullPointerException.
        if (viewBinding != null) {
            ((ScreenBinding) viewBinding).toggle.setChecked(booleanValue);
            return Unit.INSTANCE;
        }
        throw ViewBindingLifecycleException.INSTANCE;
    }
}
