package spay.payment;

import kotlin.Unit;

public final class TextCollector implements mb.g {
    public final TextBinding binding;

    public TextCollector(TextBinding binding) {
        this.binding = binding;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        // A non-String value throws ClassCastException before anything is set.
        this.binding.textView.setText((String) obj);
        return Unit.a;
    }
}
