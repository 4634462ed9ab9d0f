/*
 * Flow collector that copies each emitted info model's title, message, action text and hint into
 * the matching text views of its fragment's binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextBindingCollector implements FlowCollector {
    public final InfoFragment fragment;

    public TextBindingCollector(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        InfoModel model = (InfoModel) obj;

        BaseBindingFragment bindingFragment = this.fragment;

        InfoBinding binding = (InfoBinding) bindingFragment.binding;
        // When the fragment currently holds no binding, this throws the shared
        // ViewBindingLifecycleException, so none of the four views are written.
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }

        // The four texts are set in this order with no checks, so a null field reaches setText as
        // is.
        binding.titleView.setText(model.title);
        binding.messageView.setText(model.message);
        binding.actionView.setText(model.actionText);
        binding.hintView.setText(model.hintText);

        return Unit.INSTANCE;
    }
}
