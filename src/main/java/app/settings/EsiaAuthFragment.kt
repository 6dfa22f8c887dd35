/*
 * Runs a browser login flow in a WebView and turns its final redirect into an activity result.
 * onViewCreated clears cookies and cache, loads the URL given as an argument and presets a
 * canceled result. The client from createWebViewClient then checks each page start: in LOGIN mode
 * it keeps the esiaState query parameter, and once a URL holds a success or failure marker it
 * finishes the activity. Only the success marker replaces the canceled result with RESULT_OK and
 * the stored state.
 */
package app.settings

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.extensions.argument
import app.extensions.enumArgument
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.intent.ToggleListener
import app.logging.logE
import app.logging.logV
import app.ui.ToolbarFragment
import app.ui.ext.setGone
import app.viewfinder.fragmentView

class EsiaAuthFragment : ToolbarFragment(), ToggleListener {
    companion object {
        /**
         * The same key is read as the URL argument and written as the result extra that carries
         * esiaState.
         */
        private const val EXTRA_VERY_IMPORTANT_DATA: String = "extra::very_important_data"
        private const val EXTRA_ACTION: String = "extra::action"
        private const val PARAMETER_ESIA_STATE = "esiaState"
        private const val PARAMETER_SOURCE = "source"
    }

    private val actionArgument by enumArgument<EsiaAction>(EXTRA_ACTION)
    private val veryImportantDataArgument by argument<String>(EXTRA_VERY_IMPORTANT_DATA)

    val action
        get() = actionArgument

    private val veryImportantData get() = veryImportantDataArgument

    private val progressBarView by fragmentView<ProgressBar>(R.id.horizontalProgressBar)

    private val webViewWidget by fragmentView<WebView>(R.id.webView)
    /**
     * Filled only in LOGIN mode from page URLs; it stays null if no URL carries the parameter.
     */
    private var esiaState: String? = null

    override fun onToggled(value: Boolean) {
        // true shows the bar and false hides it.
        progressBarView.setGone(!value)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onToggled(true)
        progressBarView.max = 100
        // Wiping cookies before the first load means a session left by an earlier run is not
        // reused.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        with(webViewWidget) {
            settings.displayZoomControls = false
            settings.run {
                javaScriptEnabled = true
                builtInZoomControls = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }
            // true also deletes the disk cache, not only the in-memory one.
            clearCache(true)
            webViewClient = createWebViewClient()
            webChromeClient = object : WebChromeClient() {
                @SuppressLint("DefaultLocale", "LogNotTimber")
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    // A page that closes its own window ends the screen with whatever result is
                    // set at that moment.
                    finishActivity()
                }
            }
        }

        // With a null or empty argument nothing is loaded and the view stays blank.
        if (!veryImportantData.isNullOrEmpty()) {
            webViewWidget.loadUrl(veryImportantData.orEmpty())
        }

        // Preset before any redirect, so leaving by back or by the failure marker reports
        // canceled.
        activity?.setResult(resultCanceled())
    }

    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Keeps the bar visible while progress is below 100 or the view is null; for
                // example, progress 100 hides it.
                onToggled(view == null || view.progress < 100)
            }

            @SuppressLint("DefaultLocale", "LogNotTimber")
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Falls back to 0 when the view is null.
                val progress = view?.progress ?: 0
                progressBarView.progress = progress

                if (url == null) {
                    return
                }

                this@EsiaAuthFragment.logV { "onPageStated $url" }

                // The flow ends on a success or failure redirect
                if (url.lowercase().contains("esia-auth-success".lowercase())
                    || url.lowercase().contains("esia-auth-failure".lowercase())
                ) {
                    // The markers are matched anywhere in the URL, ignoring case. The failure
                    // marker skips this block and keeps the preset canceled result.
                    if (url.lowercase().contains("esia-auth-success".lowercase())) {
                        if (action == EsiaAction.ATTACH) {
                            // The success event is logged only in ATTACH mode and only when a
                            // "source" argument exists.
                            arguments?.getString(PARAMETER_SOURCE)?.let { source ->
                                Analytics.logEvent(
                                    "Gosulugi connect success",
                                    mapOf("source" to source)
                                )
                            }
                        }
                        // In LOGIN mode this returns the last state seen; in other modes esiaState
                        // is never set, so the extra is null.
                        activity?.setResult(
                            Activity.RESULT_OK,
                            Intent()
                                    .putExtra(EXTRA_VERY_IMPORTANT_DATA, esiaState)
                        )
                    }
                    this@EsiaAuthFragment.logV { "Redirect reached $url" }

                    finishActivity()
                    return
                }
                // Runs only for URLs without a marker. A URL such as ...?esiaState=abc sets the
                // state to "abc"; a URL without the parameter keeps the earlier value, and a later
                // one overwrites it.
                if (action == EsiaAction.LOGIN) {
                    val uri = Uri.parse(url)
                    uri.getQueryParameter(PARAMETER_ESIA_STATE)?.let {
                        esiaState = it
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                // Logs after the default handling that super applies to the error.
                logE { "SSL Error: $error" }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // The error event needs ATTACH mode, a "source" argument and a non-null error
                // description; if any of these is missing, nothing is logged.
                if (action == EsiaAction.ATTACH) {
                    arguments?.getString(PARAMETER_SOURCE)?.let { source ->
                        error?.description?.let { errorDescription ->
                            Analytics.logEvent(
                                "Gosulugi connect error",
                                mapOf(
                                    "source" to source,
                                    "error text" to errorDescription,
                                )
                            )
                        }
                    }
                }
                super.onReceivedError(view, request, error)
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.layout_sberbank_payment
}
