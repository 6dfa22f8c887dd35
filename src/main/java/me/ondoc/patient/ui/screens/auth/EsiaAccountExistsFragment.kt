/*
 * Shows a screen for a login that already has an account, offering to sign in with it or to
 * restore the password. The login comes from the "extra::user_login" argument; it fills the
 * description and is given to the presenter's delegate. The password button disables both buttons
 * and submits. The presenter answers through showLoginOutResult, which opens password restore in
 * ChangeMode, or showLoadError, and both re-enable the buttons.
 */
package me.ondoc.patient.ui.screens.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import authscreens.EsiaAccountExistsPresenter
import auth.presenter.LoginOutResultView
import seldeza.ApiException2
import app.extensions.stringArgument
import me.ondoc.patient.legacy.ui.auth.R
import app.ui.PresenterViewFragment
import resources.StringRes
import app.viewfinder.fragmentView

class EsiaAccountExistsFragment : PresenterViewFragment(),
    LoginOutResultView {

    override lateinit var presenter: EsiaAccountExistsPresenter

    val authButton by fragmentView<Button>(R.id.feae_authButton)
    val forgetPasswordButton by fragmentView<Button>(R.id.feae_passwordButton)
    val descView by fragmentView<TextView>(R.id.feae_descView)

    /**
     * Nullable argument; each login!! below throws if the fragment was opened without it.
     */
    private val login by stringArgument("extra::user_login")

    override val layoutResId = R.layout.fragment_esia_account_exists
    override fun onLoadStart() = Unit
    override fun onLoadComplete() = Unit
    override fun initPresenter() {
        presenter = EsiaAccountExistsPresenter()
    }

    /**
     * Only ApiException2 produces a visible message; other errors just re-enable the buttons.
     */
    override fun showLoadError(error: Throwable) {
        authButton.isEnabled = true
        forgetPasswordButton.isEnabled = true
        if (error is ApiException2) {
            showMessage(message = error.errorMessage)
        }
    }

    /**
     * This parameter shadows the argument property, so the restore screen gets the login reported
     * by the presenter.
     */
    override fun showLoginOutResult(login: String) {
        authButton.isEnabled = true
        forgetPasswordButton.isEnabled = true
        PatientConfirmRestorePasswordActivity.start(
            mode = PatientConfirmRestorePasswordActivity.RestoreMode.ChangeMode,
            activity = requireActivity(),
            login = login
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descView.text = getString(StringRes.esia_acc_already_created_desc, login!!)

        // The delegate must hold the login before submit is called from the password button.
        presenter.delegate.setLogin(login!!)

        forgetPasswordButton.setOnClickListener {
            // Both buttons stay disabled until showLoginOutResult or showLoadError re-enables
            // them, blocking repeated submits.
            authButton.isEnabled = false
            forgetPasswordButton.isEnabled = false
            presenter.delegate.submit()
        }

        authButton.setOnClickListener {
            PatientLoginActivity.start(requireActivity(), login!!)
        }
    }
}
