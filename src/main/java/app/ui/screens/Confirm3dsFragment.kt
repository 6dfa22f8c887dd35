/*
 * Shows the page at the URL passed in the fragment arguments inside a WebView and sizes the
 * fragment's root to the window height left over after the system bars. The view binding and its
 * WebView live from onViewCreated to onDestroy. On a fresh start the argument URL is loaded. After
 * recreation the WebView history saved in onSaveInstanceState is restored instead. Back presses,
 * header binding and the view model's construction are handed to Confirm3dsViewModel. Certificate
 * errors are accepted or rejected according to the debug flag in the arguments.
 */
package app.ui.screens

import android.annotation.TargetApi
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.viewmodels.Confirm3dsViewModel
import app.telnotia.R
import com.yandex.pay.core.ui.views.HeaderView
import databinding.Confirm3dsBinding

internal class Confirm3dsFragment : BaseFragment<Confirm3dsViewModel>(R.layout.telnotia_confirm_3ds_fragment) {

    /**
     * Set in onViewCreated and cleared in onDestroy. Outside that window requireBinding throws
     * IllegalArgumentException.
     */
    private var binding: Confirm3dsBinding? = null

    private fun requireBinding(): Confirm3dsBinding {
        return requireNotNull(binding)
    }

    /**
     * On API 30 and later this is the window bounds minus the top and bottom system-bar insets,
     * counted even when the bars are hidden. For example, 2400 − 80 − 120 = 2200. Older versions
     * return the display's full heightPixels.
     */
    private val availableHeight: Int
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                return windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                return displayMetrics.heightPixels
            }
        }

    override val viewModel: Confirm3dsViewModel by viewModels {
        Confirm3dsViewModel.Factory(requireActivity().application, activityViewModel)
    }

    /**
     * Always returns false after notifying the view model.
     */
    override fun onBackPressed() = run { viewModel.onBack(); false }

    override fun onDestroy() {
        // The WebView is destroyed before its binding reference is dropped so that its native
        // resources are released.
        binding?.telnotiaWebview?.destroy()
        binding = null

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's back/forward history into the same bundle that onViewCreated later
        // receives.
        requireBinding().telnotiaWebview.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If a binding is still held from an earlier view, its WebView is destroyed before the
        // binding is replaced.
        binding?.telnotiaWebview?.destroy()
        binding = Confirm3dsBinding.bind(view)
        // Done right after binding, so the root takes the available height before layout.
        updateLayoutHeight()

        bindHeader(requireBinding().telnotiaHeaderView)

        val webView = requireBinding().telnotiaWebview
        setupWebView(webView)
        // The argument URL is loaded only on a fresh start. Reloading it after recreation would
        // discard the restored history.
        if (savedInstanceState == null) {
            loadUrlFromArguments()
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    private fun loadUrlFromArguments() {
        // If no URL was stored in the arguments, nothing is loaded.
        arguments.url?.let { requireBinding().telnotiaWebview.loadUrl(it.toString()) }
    }

    private fun updateLayoutHeight() {
        // If the root has no layout params yet, the height is left unchanged.
        binding?.root?.layoutParams?.height = availableHeight
    }

    private fun bindHeader(header: HeaderView) {
        viewModel.bindHeader(header)
    }

    private fun setupWebView(webView: WebView) {
        val webSettings = webView.settings
        // JavaScript is enabled, file and content URLs are blocked, and caching is turned off so
        // every load goes to the network.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Asks the root to measure and lay out again once each page has finished loading.
                binding?.root?.requestLayout()
            }

            // The platform calls this callback only on API 23 and later.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                if (request != null && request.isForMainFrame) {
                    // Main-frame HTTP errors are not handled here
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                resolveSslError(handler)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null && consoleMessage.messageLevel() >= ConsoleMessage.MessageLevel.ERROR) {
                    // Console errors are not handled here
                }
                // Returning false leaves the message to the WebView's default console handling.
                return false
            }
        }
    }

    // Certificate errors are only accepted when the fragment was opened in debug mode
    private fun resolveSslError(handler: SslErrorHandler?) {
        // isDebug is false when the arguments are null or lack the key, so in that case the load
        // is cancelled.
        if (arguments.isDebug) {
            handler?.proceed()
        } else {
            handler?.cancel()
        }
    }

    companion object {
        private const val URL = "url"
        private const val IS_DEBUG = "is_debug"

        /**
         * A null bundle or a missing key yields false.
         */
        internal val Bundle?.isDebug: Boolean
            get() = this?.getBoolean(IS_DEBUG) == true

        /**
         * A null bundle or a missing key yields null.
         */
        internal val Bundle?.url: Uri?
            get() = this?.getParcelable(URL)

        /**
         * Stores the URL and the debug flag under the keys that the url and isDebug extensions
         * read back.
         */
        fun newInstance(url: Uri, isDebug: Boolean): Confirm3dsFragment {
            return Confirm3dsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(URL, url)
                    putBoolean(IS_DEBUG, isDebug)
                }
            }
        }
    }
}
