/*
 * ViewBinding that holds a FrameLayout root and an image view; getRoot returns the frame.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    public final FrameLayout root;
    /**
     * Held as a field so callers reach the image view without looking it up.
     */
    public final AppCompatImageView imageView;

    public ItemBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView) {
        this.root = frameLayout;
        this.imageView = appCompatImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
