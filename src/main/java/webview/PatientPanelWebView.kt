package webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * Prepares a WebView for a payment page that ends by redirecting to the patient panel: [isLoading]
 * follows the page loads, a redirect to an address under [path] is the payment's success, and a
 * failed load of the page itself reports the error's description.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setupPatientPanelWebView(
    path: String,
    isLoading: MutableState<Boolean>,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit,
) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            isLoading.value = true
        }

        override fun onPageFinished(view: WebView, url: String) {
            isLoading.value = false
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.url.toString().startsWith(path)) return false
            onSuccess()
            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (!request.isForMainFrame) return
            isLoading.value = false
            onError(error.description?.toString())
        }
    }
}
