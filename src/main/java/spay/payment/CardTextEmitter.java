/*
 * Flow collector that formats each emitted ResultMarker with CardTextFormatter, using the stored
 * Context, and sets the result on the CardBinding's text view.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CardTextEmitter implements FlowCollector {

    public final CardBinding binding;
    /**
     * Passed to CardTextFormatter.format on every emission.
     */
    public final Context context;

    public CardTextEmitter(CardBinding cardBinding, Context context) {
        this.binding = cardBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.binding.text.setText(CardTextFormatter.format((ResultMarker) obj, this.context));
        return Unit.INSTANCE;
    }
}
