package spay.payment;

import kotlin.Unit;

public final class BonusCountCollector implements mb.g {

    public final BnplBinding view;

    public BonusCountCollector(BnplBinding binding) {
        this.view = binding;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        int intValue = ((Number) obj).intValue();

        this.view.bonusView.setBonusCount(intValue);

        return Unit.a;
    }
}
