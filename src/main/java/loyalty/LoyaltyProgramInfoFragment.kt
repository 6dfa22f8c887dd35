/*
 * Shows a loyalty program's description and rules as HTML in two wrap-content web views.
 * initPresenter builds the presenter, and onCreate passes the program id from the fragment
 * arguments to the presenter's info delegate. The delegate later calls showDescription and
 * showRules. Each web view gets a CallbackWebViewClient with this fragment as its callback, and
 * onUrlLoading opens a given URL in an outside app. Load, error and click callbacks do nothing.
 */
package loyalty

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import io.square1.richtextlib.ui.web.WrapContentWebView

import app.bootstrap.DependencyAccess
import app.clinic.review.CallbackWebViewClient
import app.clinic.review.WebViewCallback
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.ui.util2.HtmlUtils
import auth.presenter.LogoutAware
import pg0.R
import wu.StringRes

class LoyaltyProgramInfoFragment : PresenterViewFragment<LoyaltyInfoPresenter>(), LoyaltyRulesView, LogoutAware, View.OnClickListener, WebViewCallback {

    override lateinit var presenter: LoyaltyInfoPresenter

    val descriptionTitle: TextView by fragmentView(R.id.flpi_tv_description_title)
    val description: WrapContentWebView by fragmentView(R.id.flpi_tv_description_content)

    val rulesTitle: TextView by fragmentView(R.id.flpi_tv_rules_title)
    val rules: WrapContentWebView by fragmentView(R.id.flpi_tv_rules_content)

    override val titleResId = StringRes.more_about_program

    override val layoutResId = R.layout.fragment_loyalty_program_info

    /**
     * presenter is lateinit, so this must have run before onCreate reads it, or that access throws
     * UninitializedPropertyAccessException.
     */
    override fun initPresenter() {
        presenter = LoyaltyInfoPresenter(
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override fun showLoadError(error: Throwable) {
        // nothing to do here
    }

    override fun onClick(button: View) {
        // nothing to do here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so the -1 fallback only applies when
        // there is no arguments bundle at all.
        val programId = arguments?.getLong("extra::very_important_data") ?: -1L
        presenter.loyaltyInfoDelegate.programId = programId
    }

    override fun onLoadStart() {
        // nothing to do here
    }

    override fun onLoadComplete() {
        // nothing to do here
    }

    /**
     * A section is shown only when both header and content are non-empty; otherwise its views keep
     * their current visibility and text.
     */
    override fun showDescription(header: String?, content: String?) = when {
        header.isNullOrEmpty() || content.isNullOrEmpty() -> {
            // nothing to do here
        }

        else -> {
            descriptionTitle.setVisible()
            description.setVisible()
            descriptionTitle.text = header
            val htmlText = HtmlUtils.prepareHtml(content)
            // The client is attached before loadDataWithBaseURL so it is already in place when the
            // first page loads.
            description.webViewClient = CallbackWebViewClient(this)
            // The HTML is wrapped in a body tag and loaded as UTF-8 with no base URL and no
            // history URL.
            description.loadDataWithBaseURL(
                    null,
                    "<body>$htmlText</body>",
                    "text/html",
                    "utf-8",
                    null
            )
        }
    }

    /**
     * Uses the same non-empty rule and loading steps as showDescription, applied to the rules
     * views.
     */
    override fun showRules(header: String?, content: String?) = when {
        header.isNullOrEmpty() || content.isNullOrEmpty() -> {
            // nothing to do here
        }

        else -> {
            rulesTitle.setVisible()
            rules.setVisible()
            rulesTitle.text = header
            val htmlText = HtmlUtils.prepareHtml(content)
            rules.webViewClient = CallbackWebViewClient(this)
            rules.loadDataWithBaseURL(
                    null,
                    "<body>$htmlText</body>",
                    "text/html",
                    "utf-8",
                    null
            )
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onUrlLoading(url: String) {
        val browseIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // resolveActivity returns null when no installed app can handle the URL; the tap is then
        // ignored, so startActivity cannot throw ActivityNotFoundException. The lint suppression
        // covers the package-visibility warning on this query.
        if (browseIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(browseIntent)
        }
    }

}
