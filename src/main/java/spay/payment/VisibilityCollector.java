package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

public final class VisibilityCollector implements mb.g {
    public final ContentScreen view;

    public VisibilityCollector(ContentScreen view) {
        this.view = view;
    }

    /**
     * A null or non-Boolean value fails at the cast before the binding is checked.
     */
    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        // true hides the view (INVISIBLE), false shows it (VISIBLE)
        int visibility = !((Boolean) obj).booleanValue() ? View.VISIBLE : View.INVISIBLE;
        ViewBindingHolder holder = this.view;
        ViewBinding binding = holder.viewBinding;
        // Emissions outside the view's lifetime throw the shared exception instead of being
        // dropped.
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        ((ContentScreenBinding) binding).contentView.setVisibility(visibility);
        return Unit.a;
    }
}
