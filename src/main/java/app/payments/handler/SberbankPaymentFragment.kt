/*
 * Shows a WebView that completes a card payment confirmation and returns the outcome to the
 * calling activity. Once the view exists, the WebView is set up with the patient panel URL and two
 * callbacks. It then either loads veryImportantData directly or posts a form built from
 * confirmationData. Success sets an OK result, and failure sets an error code with a message
 * extra; either way the activity finishes. Progress bar visibility goes through onToggled.
 */
package app.payments.handler

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.compose.runtime.mutableStateOf
import app.ui.ext.setGone
import app.extensions.finishActivity
import app.extensions.serializableArgument
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.stringArgument
import app.intent.ToggleListener
import app.intent.getErrorCode
import app.intent.intentWithExtras
import me.ondoc.patient.data.models.ConfirmationData
import sberbank.R
import app.bootstrap.AppInjector
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView
import webview.setupPatientPanelWebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import common.R as CommonR
import uikit.R as UiKitR

class SberbankPaymentFragment : ToolbarFragment(), ToggleListener {

    private val progressBar by fragmentView<ProgressBar>(UiKitR.id.progress)
    val webView by fragmentView<WebView>(R.id.webView)

    val veryImportantData by stringArgument("extra::very_important_data")
    private val confirmationData by serializableArgument<ConfirmationData>("extra::confirmation_data")

    override val layoutId get() = R.layout.layout_sberbank_payment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView.setupPatientPanelWebView(
            path = AppInjector.jsonConfig.patientPanelUrl,
            isLoading = mutableStateOf(false),
            onSuccess = {
                setResultCode(resultOk())
                finishActivity()
            },
            onError = { error ->
                setResultCode(getErrorCode(), intentWithExtras("extra::very_important_data" to (error ?: getString(CommonR.string.error_wtf))))
                finishActivity()
            }
        )

        // Without a ready URL the 3-D Secure form is posted to the ACS page
        if (veryImportantData.isNullOrEmpty()) {
            // Each field is URL-encoded on its own and joined into a form-urlencoded body;
            // Locale.US makes the formatting independent of the device locale.
            val postData = try {
                String.format(
                    Locale.US,
                    "MD=%1\$s&TermUrl=%2\$s&PaReq=%3\$s",
                    URLEncoder.encode(confirmationData.acqTransactionId, "UTF-8"),
                    URLEncoder.encode(confirmationData.termUrl, "UTF-8"),
                    URLEncoder.encode(confirmationData.paReq, "UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                // UTF-8 is always available on the JVM, so this checked exception is wrapped
                // instead of declared.
                throw RuntimeException(e)
            }
            // A null ACS URL becomes an empty string, and toByteArray encodes the ASCII-only body
            // as UTF-8.
            webView.postUrl(confirmationData.acsUrl.orEmpty(), postData.toByteArray())
        } else {
            webView.loadUrl(veryImportantData.orEmpty())
        }

        // Passing false hides the progress bar after the page request has been issued.
        onToggled(false)
    }

    override fun onToggled(isInProgress: Boolean) {
        progressBar.setGone(!isInProgress)
    }
}
