/*
 * View binding for a card-selection list item. inflate builds the item layout, looks up six child
 * views by ID and bundles them with the root CardView in one object. The root is itself the
 * CardView, so root and cardView hold the same instance. Lookups run in a fixed order, and the
 * first missing view aborts with a NullPointerException that names that view's resource ID.
 */
package spay.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SpayBonusCompositeView;

public final class CardSelectionItemBinding implements ViewBinding {
    /**
     * Same object as cardView, because the layout's top-level view is the card itself.
     */
    public final CardView root;
    public final CardLogoCompositeView spayRicsCardLogoCv;
    public final ConstraintLayout spayRicsClContentContainer;
    public final CardView cardView;
    public final AppCompatImageView spayRicsIvStatus;
    public final AppCompatTextView spayRicsTvCardDescription;
    public final AppCompatTextView spayRicsTvCardTitle;
    public final SpayBonusCompositeView spaySbcvBonus;

    /**
     * Parameters map to fields by position. The two text views come as description first and title
     * second, so swapping them compiles and puts the wrong text in each view.
     */
    public CardSelectionItemBinding(CardView root, CardLogoCompositeView cardLogoCompositeView, ConstraintLayout constraintLayout, CardView cardView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, SpayBonusCompositeView spayBonusCompositeView) {
        this.root = root;
        this.spayRicsCardLogoCv = cardLogoCompositeView;
        this.spayRicsClContentContainer = constraintLayout;
        this.cardView = cardView;
        this.spayRicsIvStatus = appCompatImageView;
        this.spayRicsTvCardDescription = appCompatTextView;
        this.spayRicsTvCardTitle = appCompatTextView2;
        this.spaySbcvBonus = spayBonusCompositeView;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static CardSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root instead of the parent.
        // Attaching is done by hand below, so the binding always holds the item view.
        View inflate = inflater.inflate(R.layout.spay_rv_item_card_selection, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // i always holds the ID being looked up, so after a failed lookup it names the missing
        // view in the exception message.
        int i = R.id.spay_rics_card_logo_cv;
        CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView) ViewBindings.findChildViewById(inflate, i);
        if (cardLogoCompositeView != null) {
            i = R.id.spay_rics_cl_content_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
            if (constraintLayout != null) {
                // The root is cast to CardView without a lookup, so a layout whose top-level view
                // is another type throws ClassCastException here.
                CardView cardView = (CardView) inflate;
                i = R.id.spay_rics_iv_status;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    i = R.id.spay_rics_tv_card_description;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                    if (appCompatTextView != null) {
                        i = R.id.spay_rics_tv_card_title;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                        if (appCompatTextView2 != null) {
                            i = R.id.spay_sbcv_bonus;
                            SpayBonusCompositeView spayBonusCompositeView = (SpayBonusCompositeView) ViewBindings.findChildViewById(inflate, i);
                            if (spayBonusCompositeView != null) {
                                // Reached only when all six lookups succeeded. The root CardView
                                // is passed twice, once as root and once as cardView.
                                return new CardSelectionItemBinding(cardView, cardLogoCompositeView, constraintLayout, cardView, appCompatImageView, appCompatTextView, appCompatTextView2, spayBonusCompositeView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the status image is missing, i equals R.id.spay_rics_iv_status and the
        // message ends with that ID's resource name. When attachToParent is true, the view has
        // already been added to parent before this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
