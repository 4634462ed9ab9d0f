/*
 * Stops the WebView from loading any URL that contains the processor's current intercept string.
 * With no intercept string set, every URL loads normally. Both overloads apply the same check.
 */
package spay.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewUrlClient(
    val host: BnplViewModel,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val urlProcessor = host.urlProcessor
        val interceptUrl = (urlProcessor as UrlProcessorImpl).interceptUrl.value ?: return false
        return interceptUrl in url.toString()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val urlProcessor = host.urlProcessor
        // A null request turns into the string "null", which is then searched for the intercept
        // string.
        val url = request?.url?.toString()
        val interceptUrl = (urlProcessor as UrlProcessorImpl).interceptUrl.value ?: return false
        return interceptUrl in url.toString()
    }
}
