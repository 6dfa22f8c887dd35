/*
 * Shows a loyalty program's terms in a WebView with an activate button, wired to the agreement
 * delegate of its presenter. onCreate passes the program id and the new flag from the arguments to
 * the delegate. The delegate then loads the text into setText, and the page finishing its load
 * re-enables the button through onPageLoaded. Pressing the button submits the agreement, and
 * success ends the activity with an OK result, while failures are logged and the button becomes
 * usable again. Links inside the terms open in an outside app.
 */
package loyalty

import app.logging.logError
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import app.clinic.review.CallbackWebViewClient
import app.clinic.review.WebViewCallback
import app.extensions.finishActivity
import app.logging.logError
import app.extensions.resultOk
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util2.HtmlUtils
import auth.presenter.LogoutAware
import app.viewfinder.bindView as bind
import app.bootstrap.DependencyAccess
import loyaltyui.R
import coreui.R as CoreR

class LoyaltyAgreementFragment : PresenterViewFragment<LoyaltyAgreementPresenter>(), LoyaltyOfferItemView, LogoutAware,
    View.OnClickListener, WebViewCallback {

    private val progress by bind<View>(R.id.progress)
    private val description by bind<WebView>(R.id.flpa_tv_description_content)
    private val activateButton by bind<Button>(R.id.flpa_btn_activate)

    override val layoutId: Int = R.layout.fragment_loyalty_program_agreement
    override val titleResId: Int = CoreR.string.registration_in_program

    override lateinit var presenter: LoyaltyAgreementPresenter

    /**
     * Progress is shown and the button disabled while a request runs, so the agreement cannot be
     * submitted twice at once.
     */
    override fun onLoadStart() {
        progress.setVisible()
        activateButton.isEnabled = false
    }

    override fun onLoadComplete() {
        progress.setGone()
        activateButton.isEnabled = true
    }

    override fun initPresenter() {
        presenter = LoyaltyAgreementPresenter(DependencyAccess.getPatientClinicsApi(), DependencyAccess.getSubscriptionManager())
    }

    override fun setText(text: String?) {
        if (!text.isNullOrEmpty()) {
            description.setVisible()

            // The prepared HTML is wrapped in a body tag and loaded with no base URL, and this
            // fragment serves as the callback for page load and link events.
            val text = HtmlUtils.prepareHtml(text)
            description.webViewClient = CallbackWebViewClient(this)
            description.loadDataWithBaseURL(null, "<body>$text</body>", "text/html", "utf-8", null)
        }
    }

    override fun showLoadError(error: Throwable) {
        logError(error = error)
        progress.setGone()
        activateButton.isEnabled = true
    }

    override fun showDetails() {
        this.activity?.setResult(resultOk())
        finishActivity()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flpa_btn_activate -> presenter.loyaltyAgreementDelegate.submitAgreement()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the id falls back to -1, while arguments that lack the key make
        // Bundle.getLong return 0.
        val programId = arguments?.getLong("extra::very_important_data") ?: -1L
        presenter.loyaltyAgreementDelegate.setProgramId(programId)

        val isNew = arguments?.getBoolean("extra::is_new") ?: false
        presenter.loyaltyAgreementDelegate.setNew(isNew)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activateButton.setOnClickListener(this)
    }

    override fun onPageLoaded() {
        onLoadComplete()
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onUrlLoading(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        // Starts the viewer only when some activity can handle the URL, and otherwise the tap is
        // ignored.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }
}
