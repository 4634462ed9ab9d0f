/*
 * Pairs the root ConstraintLayout of one inflated layout with its image view for ViewBinding use.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {

    public final AppCompatImageView image;

    public final ConstraintLayout root;

    public ImageLayoutBinding(ConstraintLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the whole layout root; the image field gives direct access to the child view.
        return this.root;
    }
}
