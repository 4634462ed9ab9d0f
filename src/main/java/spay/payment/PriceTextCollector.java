/*
 * Flow collector that copies each emitted PriceInfo's title, subtitle and details into three
 * matching TextViews of the price binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PriceTextCollector implements FlowCollector {
    public final PriceBinding binding;

    public PriceTextCollector(PriceBinding binding) {
        this.binding = binding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // All three views are overwritten on each emission, and a value that is not a PriceInfo
        // throws ClassCastException before any view changes.
        PriceInfo priceInfo = (PriceInfo) obj;
        PriceBinding priceBinding = this.binding;
        priceBinding.titleText.setText(priceInfo.title);
        priceBinding.subtitleText.setText(priceInfo.subtitle);
        priceBinding.detailsText.setText(priceInfo.details);
        return Unit.INSTANCE;
    }
}
