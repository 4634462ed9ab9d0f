/*
 * Flow collector that writes each emitted String into the text view of the host fragment's
 * TextBinding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StringTextEmitter implements FlowCollector {

    public final TextHost host;

    public StringTextEmitter(TextHost textHost) {
        this.host = textHost;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String text = (String) obj;
        BindingFragment fragment = this.host;
        ViewBinding viewBinding = fragment.binding;
        // With no binding present, the shared ViewBindingLifecycleException is thrown and no text
        // is written; a non-String value fails earlier with ClassCastException.
        if (viewBinding != null) {
            ((TextBinding) viewBinding).text.setText(text);
            return Unit.INSTANCE;
        }
        throw ViewBindingLifecycleException.INSTANCE;
    }
}
