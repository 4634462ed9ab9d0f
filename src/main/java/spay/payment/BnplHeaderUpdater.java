/*
 * Collects BNPL payment-plan responses from a flow and writes each response's graph header into
 * the bound header text view, using an empty string when there is no header.
 */
package spay.payment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

public final class BnplHeaderUpdater implements FlowCollector {

    /**
     * Binding whose header TextView receives the text; it is fixed at construction and reused for
     * every emission.
     */
    public final BnplHeaderBinding view;

    public BnplHeaderUpdater(BnplHeaderBinding bnplHeaderBinding) {
        this.view = bnplHeaderBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object o, Continuation continuation) {
        String header;

        // The cast throws ClassCastException if the flow emits anything other than a
        // PaymentPlanBnplResponseBody.
        PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) o;

        TextView textView = this.view.header;

        GraphBnpl graphBnpl = body.getGraphBnpl();
        // The condition both assigns and tests header, so a null graph or a null header gives ""
        // and clears any header left by an earlier emission.
        if (graphBnpl == null || (header = graphBnpl.getHeader()) == null) {
            header = "";
        }
        textView.setText(header);

        return Unit.INSTANCE;
    }
}
