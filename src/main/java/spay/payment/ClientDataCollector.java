/*
 * Puts each emitted ClientData into the fragment's client-data view and then attaches a click
 * listener bound to the same fragment.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClientDataCollector implements FlowCollector {
    public final ClientDataFragment owner;

    public ClientDataCollector(ClientDataFragment clientDataFragment) {
        this.owner = clientDataFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        ClientData clientData = (ClientData) o;
        // A null binding raises the shared ViewBindingLifecycleException instead of a
        // NullPointerException.
        ClientDataBinding clientDataBinding = (ClientDataBinding) this.owner.binding;
        if (clientDataBinding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        clientDataBinding.clientDataView.setClientData(clientData);
        // The binding is read from the fragment again instead of reusing the earlier local, so
        // this check tests the value at the moment of use.
        ClientDataBinding clientDataBinding2 = (ClientDataBinding) this.owner.binding;
        if (clientDataBinding2 == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        // Each emission creates a new listener, and it replaces the one set on the view before.
        clientDataBinding2.clientDataView.setOnClickListener(new ClientDataClickListener(this.owner));
        return Unit.INSTANCE;
    }
}
