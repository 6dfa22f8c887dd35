/*
 * Shows the user agreement text in a WebView on its own screen. When the view is created, it hides
 * the bound layout's root and asks the presenter's terms delegate to load the user terms.
 * showTerms is the view-interface callback that receives the terms model and loads it as HTML.
 * Load start and completion toggle the inherited loading indicator. The presenter is lateinit, so
 * initPresenter must assign it before onViewCreated uses it, or the access throws.
 */
package agreement

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.bootstrap.DependencyAccess
import app.ui.BaseFragment
import app.ui.util2.HtmlUtils
import app.viewfinder.fragmentView
import appointment.terms.TermsModel
import auth.presenter.TermsType
import legacyui.ItemLayoutRes
import legacyui.ToolbarResourceIds
import localization.StringRes
import me.ondoc.patient.legacy.ui.base.databinding.FragmentAgreementConfirmBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class AgreementConfirmFragment : BaseFragment(), AgreementView {

    override val layoutId: Int
        get() = ItemLayoutRes.fragment_agreement_confirm
    override val titleRes: Int = StringRes.user_agreement

    private val viewBinding: FragmentAgreementConfirmBinding by viewBinding { fragment: Fragment ->
        FragmentAgreementConfirmBinding.bind(fragment.requireView())
    }
    private val agreementWebView by fragmentView<WebView>(ToolbarResourceIds.fac_wv_agreement)

    override lateinit var presenter: AgreementPresenter

    override fun onLoadStart() {
        super.onLoadStart()

        loadingView.setLoading(true)
    }

    override fun onLoadComplete() {
        super.onLoadComplete()

        loadingView.setLoading(false)
    }

    override fun initPresenter() {
        presenter = AgreementPresenter(
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    override fun showTerms(model: TermsModel) {
        // The terms are loaded as a standalone HTML string in UTF-8, with null base and history
        // URLs.
        agreementWebView.loadDataWithBaseURL(
            null,
            HtmlUtils.toHtml(model.text),
            "text/html",
            "utf-8",
            null
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the included layout's root; nothing in this class makes it visible again.
        layout.root.visibility = View.GONE

        presenter.userTermsDelegate.loadTerms(TermsType.USER_TERMS)
    }
}
