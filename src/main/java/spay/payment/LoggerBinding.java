/*
 * Holds the logger layout's views, which the caller passes in already found: the root
 * ConstraintLayout, a CardView and a TextView. Nothing here inflates or looks up views; the
 * binding only keeps the references it is given.
 */
package spay.payment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of spay_layout_logger; getRoot returns the root ConstraintLayout.
 */
public final class LoggerBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final CardView loggerBackBtn;
    public final TextView loggerTextView;

    public LoggerBinding(ConstraintLayout root, CardView loggerBackBtn, TextView loggerTextView) {
        this.root = root;
        this.loggerBackBtn = loggerBackBtn;
        this.loggerTextView = loggerTextView;
    }

    /**
     * ViewBinding requires getRoot; it returns the root given to the constructor, and since every
     * field is final, the binding never points at other views later.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
