/*
 * Shows a clinic group with its agreement text and lets the user accept it. createPresenter builds
 * the presenter, and onCreate hands it the screen's argument map. Through the ClinicGroupView
 * setters, the presenter supplies the group's name, avatar, clinic count and HTML description.
 * Tapping accept asks the presenter's approve delegate to accept the agreement.
 * showAcceptArguments passes the resulting arguments to the parent host fragment so it can open
 * the next step.
 */
package ui.drabebex

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.common.DrawableRes
import app.common.PluralRes
import app.common.StringRes
import app.drabebex.ClinicGroupView
import app.drabebex.DrabeBexAcceptView
import app.ui.BaseFragment
import app.ui.Reloadable
import app.ui.ext.newlinesToBr
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import app.ui.image.loadImage
import app.ids.Id
import app.ids.Layout2
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import host.BaseHostFragment

class DrabeBexAgreementFragment :
        BaseFragment(),
        ClinicGroupView,
        DrabeBexAcceptView,
        LogoutAware,
        Reloadable,
        View.OnClickListener {


    override val layoutId: Int
        get() = Layout2.fragment_second_opinion_agreement

    val titleInfoView by fragmentView<TextView>(Id.fsoa_tv_title_info)
    private val agreementWebView by fragmentView<WebView>(Id.fsoa_wv_agreement)
    private val avatarView by fragmentView<ImageView>(Id.fsoa_iv_avatar)
    private val nameView by fragmentView<TextView>(Id.fsoa_tv_clinic_name)
    val clinicsCountView by fragmentView<TextView>(Id.fsoa_tv_clinic_address)
    val acceptButton by fragmentView<TextView>(Id.fsoa_btn_accept)

    /**
     * Assigned only in createPresenter. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: DrabeBexAgreementPresenter

    override fun createPresenter() {
        presenter = DrabeBexAgreementPresenter(
                DependencyAccess.settingsStore,
                DependencyAccess.sessionStore
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            Id.fsoa_btn_accept -> presenter
                    .drabeBexApproveAgreementDelegate
                    .acceptAgreement()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment arguments to carry a HashMap under this key. A missing or null
        // value makes the cast fail.
        presenter.setArgs(arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is its own click listener. onClick dispatches on the view id, and only the
        // accept button is handled.
        acceptButton.setOnClickListener(this)
        titleInfoView.setText(StringRes.second_opinion_approve_agreement_title)
        titleInfoView.setMediumFont()
        nameView.setBoldFont()
        clinicsCountView.setRegularFont()
    }

    override fun reload() {
    }

    override fun showAcceptArguments(args: HashMap<String, Any>) {
        (parentFragment as? BaseHostFragment)?.openNextStep(args)
    }

    override fun setName(name: String?) {
        nameView.text = name
    }

    override fun setImage(image: String?) {
        // A null image falls back to the clinic stub drawable.
        avatarView.loadImage(image, DrawableRes.ic_stub_clinic_new)
    }

    override fun setClinicsCount(clinicsCount: Int) {
        // The count both chooses the plural form and fills its placeholder, matching the list row.
        clinicsCountView.text = resources.getQuantityString(PluralRes.branches, clinicsCount, clinicsCount)
    }

    override fun setDescription(text: String?) {
        // The text goes through newlinesToBr and is loaded into the WebView as UTF-8 HTML, so
        // markup in it is rendered rather than shown as text.
        agreementWebView.loadData(newlinesToBr(text), "text/html; charset=utf-8", "UTF-8")
    }

}
