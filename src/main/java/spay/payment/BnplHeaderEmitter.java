/*
 * For each emitted PaymentPlanBnplResponseBody, this flow collector writes the ButtonBnpl header
 * into the header TextView of the host fragment's ScreenBinding. It throws
 * ViewBindingLifecycleException when that binding is null.
 */
package spay.payment;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

public final class BnplHeaderEmitter implements FlowCollector {

    public final BindingHost host;

    public BnplHeaderEmitter(BindingHost bindingHost) {
        this.host = bindingHost;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
        BindingFragment fragment = this.host;
        ViewBinding viewBinding = fragment.binding;
        if (viewBinding != null) {
            TextView textView = ((ScreenBinding) viewBinding).header;
            ButtonBnpl buttonBnpl = paymentPlanBnplResponseBody.getButtonBnpl();
            // A missing ButtonBnpl and a null header both fall back to an empty string, so a
            // response with no button gives "" and setText clears the old text instead of
            // receiving null.
            String header = buttonBnpl != null ? buttonBnpl.getHeader() : null;
            if (header == null) {
                header = "";
            }
            textView.setText(header);
            return Unit.INSTANCE;
        }
        throw ViewBindingLifecycleException.INSTANCE;
    }
}
