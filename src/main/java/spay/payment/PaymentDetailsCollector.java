/*
 * Puts each emitted ClientData into the payment-details client-data view and then attaches a
 * ButtonClickHandler bound to the owning fragment.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentDetailsCollector implements FlowCollector {
    public final PaymentDetailsFragment owner;

    public PaymentDetailsCollector(PaymentDetailsFragment paymentDetailsFragment) {
        this.owner = paymentDetailsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        ClientData clientData = (ClientData) o;
        // A null binding raises the shared ViewBindingLifecycleException instead of a
        // NullPointerException.
        PaymentDetailsBinding paymentDetailsBinding = (PaymentDetailsBinding) this.owner.binding;
        if (paymentDetailsBinding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        paymentDetailsBinding.clientDataView.setClientData(clientData);
        // The binding is read from the fragment again instead of reusing the local, so this check
        // tests the value at the moment of use.
        PaymentDetailsBinding paymentDetailsBinding2 = (PaymentDetailsBinding) this.owner.binding;
        if (paymentDetailsBinding2 == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        // Each emission creates a new handler, and it replaces any listener set on the view
        // before.
        paymentDetailsBinding2.clientDataView.setOnClickListener(new ButtonClickHandler(this.owner));
        return Unit.INSTANCE;
    }
}
