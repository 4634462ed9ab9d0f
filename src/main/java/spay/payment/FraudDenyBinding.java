/*
 * Holds the fraud-deny layout's views as public final fields that the constructor fills once;
 * getRoot gives the root to ViewBinding users such as BaseBindingFragment.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of spay_layout_fraud_deny; getRoot returns the root LinearLayoutCompat.
 */
public final class FraudDenyBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final AppCompatTextView messageView;
    public final AppCompatTextView titleView;
    public final MaterialButton denyButton;

    /**
     * The constructor stores the views it is given without checks, so a null passed here stays
     * null in its field.
     */
    public FraudDenyBinding(LinearLayoutCompat root, AppCompatTextView messageView, AppCompatTextView titleView,
            MaterialButton denyButton) {
        this.root = root;
        this.messageView = messageView;
        this.titleView = titleView;
        this.denyButton = denyButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
