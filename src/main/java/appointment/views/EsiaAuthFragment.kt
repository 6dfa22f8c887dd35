/*
 * Shows an ESIA sign-in screen whose button starts an attach-mode ESIA flow through the
 * presenter's esiaAuthLink delegate. Through openUrl, the fragment opens EsiaOauthActivity for a
 * result. A successful result under its own request code marks the host activity OK and closes it;
 * any other result marks it canceled.
 */
package appointment.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.extensions.finishActivity
import app.extensions.hideKeyboard
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.patient.auth.EsiaRedirectView
import app.res.LayoutIds
import app.res.ViewIds
import app.resources2.ResourceIds
import app.settings.EsiaAction
import app.ui.BaseFragment
import app.ui.ext.gone
import app.ui.ext.visible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import core.StringRes
import me.ondoc.patient.ui.screens.settings.EsiaOauthActivity
import org.koin.android.ext.android.get

class EsiaAuthFragment : BaseFragment(), EsiaRedirectView, LogoutAware {

    override lateinit var presenter: EsiaAuthPresenter

    override val layoutId = LayoutIds.fragment_appointment_esia
    override val titleRes = StringRes.esia

    private val progressBar: ProgressBar by fragmentView(ResourceIds.progress)
    private val authButton: View by fragmentView(ViewIds.fae_login_btn)
    private val authContainer: LinearLayout by fragmentView(ViewIds.fae_auth_container)

    /**
     * Builds the presenter with a LocaleProvider and an AppBuildConfig resolved from Koin.
     */
    override fun initPresenter() {
        presenter = EsiaAuthPresenter(
            localeProvider = get(),
            appBuildConfig = get()
        )
    }

    /**
     * Renamed on the JVM because the lateinit presenter property already generates a setter with
     * the signature setPresenter(EsiaAuthPresenter).
     */
    @JvmName("assignPresenter")
    fun setPresenter(presenter: EsiaAuthPresenter) {
        this.presenter = presenter
    }

    /**
     * Launched with REQUEST_CODE so that the outcome of the OAuth screen comes back to
     * onActivityResult below.
     */
    override fun openUrl(url: String) {
        EsiaOauthActivity.startForResult(
            activity = requireActivity(),
            fragment = this,
            formUrl = url,
            requestCode = REQUEST_CODE,
            action = EsiaAction.ATTACH
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other case, including an unrelated request code or a non-OK result, leaves the host
        // activity open with a canceled result.
        if (requestCode == REQUEST_CODE && resultCode == resultOk) {
            setResultCode(resultOk)
            finishActivity()
        } else {
            setResultCode(resultCanceled())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(false)
        hideKeyboard()

        // The mode is set before the click listener is attached, so every flow started from the
        // button runs as ATTACH.
        presenter.esiaAuthLink.mode = EsiaAction.ATTACH
        authButton.setOnClickListener { authLink() }
        authContainer.visible()
        progressBar.gone()
    }

    private fun authLink() {
        presenter.esiaAuthLink.startEsiaAuth()
    }

    companion object {

        private const val REQUEST_CODE = 1
    }
}
