/*
 * View binding that pairs a FrameLayout root with a CardView child. getRoot returns the
 * FrameLayout, so the card is reached only through cardView.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final FrameLayout root;
    public final CardView cardView;

    /**
     * Takes views that were already found; no lookup or null check happens here.
     */
    public CardBinding(FrameLayout rootView, CardView cardView) {
        this.root = rootView;
        this.cardView = cardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
