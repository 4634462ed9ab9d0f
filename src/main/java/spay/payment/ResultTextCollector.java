package spay.payment;

import android.content.Context;

import kotlin.Unit;

public final class ResultTextCollector implements mb.g {
    public final ResultBinding binding;
    public final Context context;

    public ResultTextCollector(ResultBinding resultBinding, Context context) {
        this.binding = resultBinding;
        this.context = context;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        ResultMarker marker = (ResultMarker) obj;

        this.binding.messageView.setText(ResultMessageFormatter.format(marker, this.context));

        return Unit.a;
    }
}
