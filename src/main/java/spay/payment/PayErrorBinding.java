/*
 * Holds the pay error layout's views as final public fields, set once by the constructor from
 * views the caller has already found: the root ConstraintLayout, the title and subtitle text
 * views, and the MaterialButtons closeButton and payOtherButton.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of spay_layout_pay_binding_error; getRoot returns the root ConstraintLayout.
 */
public final class PayErrorBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final MaterialButton closeButton;
    public final MaterialButton payOtherButton;

    /**
     * The parameters come in the order root, subtitle, title, close, pay other. Subtitle comes
     * before title, and both have the same type, so swapping those two arguments still compiles
     * but binds each field to the other view.
     */
    public PayErrorBinding(ConstraintLayout root, AppCompatTextView subtitle, AppCompatTextView title,
            MaterialButton closeButton, MaterialButton payOtherButton) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
        this.closeButton = closeButton;
        this.payOtherButton = payOtherButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
