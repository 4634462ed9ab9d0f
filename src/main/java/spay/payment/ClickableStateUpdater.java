/*
 * Applies each emitted ClickableState to the payment-details container, switching clickability and
 * focusability together.
 */
package spay.payment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClickableStateUpdater implements FlowCollector {
    public final PaymentDetailsBinding owner;

    public ClickableStateUpdater(PaymentDetailsBinding paymentDetailsBinding) {
        this.owner = paymentDetailsBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        // Dispatch is by enum ordinal: 0 disables and 1 enables, any other ordinal leaves the
        // container as it is, and reordering ClickableState constants changes this behaviour.
        int ordinal = ((ClickableState) o).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                View container = this.owner.container;
                // Both flags are set together, so the container's touch and focus state always
                // match.
                container.setClickable(true);
                container.setFocusable(true);
            }
            return Unit.INSTANCE;
        }
        View container = this.owner.container;
        container.setClickable(false);
        container.setFocusable(false);
        return Unit.INSTANCE;
    }
}
