/*
 * Flow collector that loads each emitted string as a URL in the web view of its fragment's
 * binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WebUrlCollector implements FlowCollector {
    public final WebViewFragment fragment;

    public WebUrlCollector(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String url = (String) obj;

        BaseBindingFragment bindingFragment = this.fragment;

        WebViewBinding binding = (WebViewBinding) bindingFragment.binding;
        // A missing binding raises the shared ViewBindingLifecycleException, so no load is
        // attempted without a view.
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        // Each emission calls loadUrl again, so a later URL starts a new load in the same web
        // view.
        binding.webView.loadUrl(url);

        return Unit.INSTANCE;
    }
}
