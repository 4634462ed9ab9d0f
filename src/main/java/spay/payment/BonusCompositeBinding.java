/*
 * Pairs the root ConstraintLayout of one inflated layout with its bonus composite view and exposes
 * the root through the ViewBinding contract.
 */
package spay.payment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import spay.sdk.view.SpayBonusCompositeView;

public final class BonusCompositeBinding implements ViewBinding {

    public final SpayBonusCompositeView bonusView;

    public final ConstraintLayout root;

    public BonusCompositeBinding(ConstraintLayout root, SpayBonusCompositeView bonusView) {
        this.root = root;
        this.bonusView = bonusView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the whole layout root, not the bonus view, so callers can attach or inspect the
        // complete layout.
        return this.root;
    }
}
