/*
 * Forwards a WebView's page-finished and navigation events to a WebViewCallback, and never lets
 * the WebView navigate on its own.
 */
package app.clinic.review

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class CallbackWebViewClient(private val callback: WebViewCallback) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        callback.onPageLoaded()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        callback.onUrlLoading(url)
        // Returning true stops the WebView from loading the URL, so what happens on every link is
        // left to the callback.
        return true
    }

    /**
     * This overload does the same through the request's URL; newer Android versions call it
     * instead of the String one.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        callback.onUrlLoading(request.url.toString())
        return true
    }

}
