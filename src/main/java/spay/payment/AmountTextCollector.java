/*
 * Flow collector that shows each emitted Amount as text in the bound amount TextView, formatting
 * it through AmountFormatter with the stored Context.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AmountTextCollector implements FlowCollector {
    public final AmountBinding textView;
    public final Context context;

    public AmountTextCollector(AmountBinding textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    /**
     * Each emission replaces the whole text, so the latest Amount wins. A value that is not an
     * Amount throws ClassCastException before any view change.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Amount amount = (Amount) obj;
        this.textView.amountText.setText(AmountFormatter.format(amount, this.context));
        return Unit.INSTANCE;
    }
}
