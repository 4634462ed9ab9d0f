package spay.payment;

import kotlin.Unit;

public final class TextBindingCollector implements mb.g {
    public final InfoFragment fragment;

    public TextBindingCollector(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        InfoModel model = (InfoModel) obj;

        BaseBindingFragment bindingFragment = this.fragment;

        InfoBinding binding = (InfoBinding) bindingFragment.binding;
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }

        binding.titleView.setText(model.title);
        binding.messageView.setText(model.message);
        binding.actionView.setText(model.actionText);
        binding.hintView.setText(model.hintText);

        return Unit.a;
    }
}
