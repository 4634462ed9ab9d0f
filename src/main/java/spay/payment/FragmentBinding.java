/*
 * View binding whose root is a single FragmentContainerView, which getRoot returns unchanged.
 */
package spay.payment;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBinding implements ViewBinding {

    /**
     * The container passed in at construction; it is both the root and the only view held.
     */
    public final FragmentContainerView root;

    public FragmentBinding(FragmentContainerView fragmentContainerView) {
        this.root = fragmentContainerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
