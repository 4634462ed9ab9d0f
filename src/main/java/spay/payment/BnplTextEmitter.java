/*
 * Flow collector that copies the five strings of each emitted BnplTexts into the matching views of
 * a BnplBinding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BnplTextEmitter implements FlowCollector {

    public final BnplBinding binding;

    public BnplTextEmitter(BnplBinding bnplBinding) {
        this.binding = bnplBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        BnplTexts bnplTexts = (BnplTexts) obj;
        // There is no null check here, unlike the fragment-based emitters, because the binding is
        // held directly from construction.
        this.binding.title.setText(bnplTexts.title);
        this.binding.subtitle.setText(bnplTexts.subtitle);
        this.binding.hint.setText(bnplTexts.hint);
        this.binding.footer.setText(bnplTexts.footer);
        this.binding.button.setText(bnplTexts.button);
        return Unit.INSTANCE;
    }
}
