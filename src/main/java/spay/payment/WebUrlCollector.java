package spay.payment;

import kotlin.Unit;

public final class WebUrlCollector implements mb.g {
    public final WebViewFragment fragment;

    public WebUrlCollector(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override // mb.g
    public final Object emit(Object obj, h8.c_2 continuation) {
        String url = (String) obj;

        BaseBindingFragment bindingFragment = this.fragment;

        WebViewBinding binding = (WebViewBinding) bindingFragment.binding;
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        binding.webView.loadUrl(url);

        return Unit.a;
    }
}
