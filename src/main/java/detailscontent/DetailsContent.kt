/*
 * Shows a JavaScript-enabled WebView in Compose and reports page events through the three
 * callbacks. A page start raises the blocking loader and a page finish lowers it. A start at a
 * successLink URL instead stops loading and calls onSuccess.
 */
package detailscontent

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.sellador.details.DetailsState

/**
 * The document page at [DetailsState.DetailsShown.link]. Loading a page blocks the screen until it
 * finishes; reaching [DetailsState.DetailsShown.successLink] reports success, a failed page its
 * error text.
 */
@Composable
fun DetailsContent(
    state: DetailsState.DetailsShown,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    onBlockingLoadingChanged: (Boolean) -> Unit,
) {
    // AndroidView runs factory once, when the view is created, so the WebView keeps the state
    // captured then. A later link or successLink neither reloads the page nor changes the check.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        // This is a prefix match, so successLink followed by a query string also
                        // counts. stopLoading keeps that page from loading, and the blocking
                        // loader is not raised for it.
                        if (url.startsWith(state.successLink)) {
                            view.stopLoading()
                            onSuccess()
                        } else {
                            onBlockingLoadingChanged(true)
                        }
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        onBlockingLoadingChanged(false)
                    }

                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                        // Failures of images, scripts and other subresources are ignored; only the
                        // page itself reports an error.
                        if (request.isForMainFrame) onError(error.description.toString())
                    }
                }
                loadUrl(state.link)
            }
        },
    )
}
