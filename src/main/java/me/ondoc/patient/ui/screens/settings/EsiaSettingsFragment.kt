/*
 * Shows whether an ESIA account is linked and offers login or logout. EsiaViewModel is its
 * presenter, and this fragment is the view it drives. setConnected swaps the progress bar for the
 * content. openUrl starts EsiaOauthActivity for a result. When that result arrives, the status is
 * loaded again. The optional "source" argument is used for analytics events and is passed on to
 * the OAuth screen.
 */
package me.ondoc.patient.ui.screens.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.Analytics
import auth.presenter.LogoutAware
import app.ui.BaseFragment
import app.bootstrap.DependencyAccess
import esia2.EsiaLinkView
import esia2.EsiaStatusView
import esiaui.R
import app.koin2.getKoinScope
import app.settings.EsiaAction
import app.settings.EsiaViewModel
import strings.StringRes
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView

class EsiaSettingsFragment : BaseFragment(), EsiaLinkView, EsiaStatusView, LogoutAware, View.OnClickListener {

    val mainTitle by fragmentView<TextView>(R.id.fe_tv_main_title)
    private val description by fragmentView<TextView>(R.id.fe_tv_description)
    val esiaLogo by fragmentView<ImageView>(R.id.fe_iv_logo)
    val loginButton by fragmentView<View>(R.id.fe_btn_login)
    val logoutButton by fragmentView<View>(R.id.fe_btn_logout)

    val contentContainer by fragmentView<View>(R.id.fe_container_content)
    val progressBar by fragmentView<View>(R.id.fe_progress_bar)

    override val layoutResId: Int get() = R.layout.fragment_esia
    override val titleResId: Int get() = StringRes.esia

    override lateinit var presenter: EsiaViewModel

    /**
     * presenter is lateinit, so any access before this runs throws
     * UninitializedPropertyAccessException. Two of the dependencies are resolved from the Koin
     * scope.
     */
    override fun initPresenter() {
        presenter = EsiaViewModel(
            DependencyAccess.sessionStore,
            getKoinScope().get(),
            getKoinScope().get()
        )
    }

    /**
     * Example: with connected=true, the title and description use the connected strings, the login
     * button is hidden, and the logout button and logo are shown. With false, it is the other way
     * round.
     */
    override fun setConnected(connected: Boolean) {
        progressBar.setGone()
        contentContainer.setVisible()
        mainTitle.setText(if (connected) StringRes.esia_account_connected else StringRes.esia_account_connect)
        description.setText(if (connected) StringRes.esia_account_connected_description else StringRes.esia_account_connect_description)
        loginButton.setVisible(!connected)
        logoutButton.setVisible(connected)
        esiaLogo.setVisible(connected)
    }

    override fun openUrl(url: String) {
        // Passing this fragment and ESIA_REQUEST_CODE makes the OAuth result come back to
        // onActivityResult here. The "source" argument is passed along unchanged.
        EsiaOauthActivity.startForResult(requireActivity(), this, url, ESIA_REQUEST_CODE, EsiaAction.ATTACH, arguments?.getString("source"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The status is reloaded for any resultCode, including a cancel, so the screen reflects
        // the server state either way.
        if (requestCode == ESIA_REQUEST_CODE) {
            presenter.esiaStatusDelegate.loadStatus()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginButton.setOnClickListener(this)
        logoutButton.setOnClickListener(this)
        // Runs on every view creation, so recreating the view logs the login-click event again.
        // Nothing is logged when there is no "source".
        arguments?.getString("source")?.let {
            Analytics.track("Gosulugi login click", mapOf("source" to it))
        }
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id matches no branch, and nothing happens.
        when (view?.id) {
            R.id.fe_btn_login -> presenter.esiaDelegate.attachEsia()
            R.id.fe_btn_logout -> {
                arguments?.getString("source")?.let {
                    Analytics.track("Gosulugi logout click", mapOf("source" to it))
                }
                presenter.esiaDelegate.disconnectEsia()
            }
        }
    }

    companion object {
        /**
         * Used both to launch the OAuth screen and to recognise its result in onActivityResult.
         */
        private const val ESIA_REQUEST_CODE = 9877
    }
}
