package spay.payment;

import android.content.Context;

import kotlin.Unit;

public final class AmountTextCollector implements mb.g {
    public final AmountBinding textView;
    public final Context context;

    public AmountTextCollector(AmountBinding textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        Amount amount = (Amount) obj;
        // Formatting uses the context given at construction, not the view's own context.
        this.textView.amountText.setText(AmountFormatter.format(amount, this.context));
        return Unit.a;
    }
}
