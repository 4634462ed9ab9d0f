/*
 * Result listener that forwards each integer result to the BNPL graph view of its fragment,
 * together with the graph's current segment count.
 */
package spay.payment;

import spay.sdk.view.SpayBnplGraphCompositeView;

public final class BnplGraphListener implements ResultListener {

    public final BnplFragment fragment;

    public BnplGraphListener(BnplFragment bnplFragment) {
        this.fragment = bnplFragment;
    }

    @Override
    public final void onResult(int result) {
        BaseBindingFragment bindingFragment = this.fragment;

        BnplBinding binding = (BnplBinding) bindingFragment.binding;
        // A null binding means the fragment holds no view binding, so the update fails with the
        // shared ViewBindingLifecycleException.
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }

        SpayBnplGraphCompositeView compositeView = binding.bnplGraphView;
        // With four segments and a result of 2, this calls updateSegments(4, 2).
        compositeView.updateSegments(compositeView.segments.size(), result);
    }
}
