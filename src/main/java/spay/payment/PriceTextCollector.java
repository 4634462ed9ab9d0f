package spay.payment;

import kotlin.Unit;

public final class PriceTextCollector implements mb.g {
    public final PriceBinding binding;

    public PriceTextCollector(PriceBinding binding) {
        this.binding = binding;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        PriceInfo priceInfo = (PriceInfo) obj;
        PriceBinding priceBinding = this.binding;
        // Every emission overwrites all three texts. The binding is held directly, so no lifecycle
        // check is made.
        priceBinding.titleText.setText(priceInfo.title);
        priceBinding.subtitleText.setText(priceInfo.subtitle);
        priceBinding.detailsText.setText(priceInfo.details);
        return Unit.a;
    }
}
