/*
 * View binding that holds only a FrameLayout root, which getRoot returns unchanged.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * No child views are bound; the caller supplies the root it has already inflated.
     */
    public FrameBinding(FrameLayout rootView) {
        this.root = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
