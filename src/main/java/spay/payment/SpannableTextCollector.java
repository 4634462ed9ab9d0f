/*
 * Flow collector that shows each emitted LinkedText in the linked-text screen's TextView and makes
 * each listed URL clickable over its matching range. The i-th entry of links is paired with the
 * i-th TextRange of ranges, and each span is a LinkClickSpan that holds the screen, its index and
 * its URL. LinkMovementMethod is set on the view so the spans receive taps.
 */
package spay.payment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SpannableTextCollector implements FlowCollector {
    public final LinkedTextScreen presenter;

    public SpannableTextCollector(LinkedTextScreen presenter) {
        this.presenter = presenter;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        LinkedText linkedText = (LinkedText) obj;
        LinkedTextScreen screen = this.presenter;
        screen.getClass();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(linkedText.text);
        int i = 0;
        // ranges needs at least as many entries as links, or get(i) throws
        // IndexOutOfBoundsException; extra ranges are ignored. Example: links [u0, u1] with ranges
        // (0,5) and (10,15) link characters [0,5) to u0 and [10,15) to u1.
        for (Object link : linkedText.links) {
            int next = i + 1;
            // Guards the index counter against int overflow, as Kotlin's indexed iteration does.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String url = (String) link;
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the range's end join the link, while
            // text inserted at its start does not.
            spannableStringBuilder.setSpan(new LinkClickSpan(screen, i, url), ((TextRange) linkedText.ranges.get(i)).start, ((TextRange) linkedText.ranges.get(i)).end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            i = next;
        }
        // Spans are built before the binding check, so a screen without a live binding throws only
        // after that work.
        ViewBinding binding = screen.viewBinding;
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        TextView textView = ((LinkedTextScreenBinding) binding).linksText;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        return Unit.INSTANCE;
    }
}
