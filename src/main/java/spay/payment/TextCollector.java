/*
 * Flow collector that writes each emitted String into the bound TextView, replacing any earlier
 * text.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextCollector implements FlowCollector {
    public final TextBinding binding;

    public TextCollector(TextBinding binding) {
        this.binding = binding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a String throws ClassCastException; null passes the cast.
        this.binding.textView.setText((String) obj);
        return Unit.INSTANCE;
    }
}
