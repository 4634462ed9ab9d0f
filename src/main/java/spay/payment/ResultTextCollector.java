/*
 * Flow collector that turns each emitted result marker into message text through
 * ResultMessageFormatter, using the stored context. It shows that text in the result binding's
 * message view.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultTextCollector implements FlowCollector {
    public final ResultBinding binding;
    public final Context context;

    public ResultTextCollector(ResultBinding resultBinding, Context context) {
        this.binding = resultBinding;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // An emitted value of any other type fails this cast with ClassCastException.
        ResultMarker marker = (ResultMarker) obj;

        this.binding.messageView.setText(ResultMessageFormatter.format(marker, this.context));

        return Unit.INSTANCE;
    }
}
