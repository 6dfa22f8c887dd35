/*
 * Runs the two-factor code step after login. It builds a LoginCredentialsPresenter from services
 * taken from DependencyAccess and the Koin scope. In onCreate it sets an accent-tinted up arrow
 * and passes the login and password from the arguments to the presenter. The presenter's callbacks
 * then do one of three things: go home, force a password change, or show where the code was sent.
 */
package me.ondoc.patient.ui.screens.auth

import android.os.Bundle
import android.view.View
import auth.presenter.AuthResultView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import app.auth.ui.CodeConfirmFragment
import app.auth.ui.CodeConfirmPresenter
import codeconfirm.LoginCredentialsPresenter
import colors.ColorIds
import app.filedownload.CountdownView
import app.koin2.getKoinScope
import dialogs.DialogResultListener
import androidx.core.content.ContextCompat.getDrawable
import app.ui.ext.getDrawable
import app.extensions.getTintedDrawable
import app.res.DrawableIds
import app.navigation7.Navigator
import app.format.PhoneFormatter
import strings.StringRes
import app.user.MutableUserIdSource

class LoginCredentialsFragment : CodeConfirmFragment<Any>(), AuthResultView, CountdownView, LogoutAware, DialogResultListener {

    override lateinit var presenter: LoginCredentialsPresenter

    override fun createPresenter() {
        presenter = LoginCredentialsPresenter(DependencyAccess.getEventTracker(),
                getKoinScope().get<MutableUserIdSource>(),
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore())
    }

    override fun getCodeConfirmPresenter(): CodeConfirmPresenter<*> = presenter

    override fun openMainScreen() {
        getKoinScope().get<Navigator>().navigate(Navigator.Screen.Home(true))
    }

    override fun openForcedPasswordChange() {
        PatientStrongPasswordActivity.start(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDrawable may return null; in that case backIcon stays null and is still passed as the
        // indicator. If hostActivity or its action bar is null, the icon is not set at all.
        val backIcon = getDrawable(requireContext(), DrawableIds.ic_arrow_back)?.let { sourceIcon ->
            sourceIcon.getTintedDrawable(requireContext(), ColorIds.accent)
        }
        // back arrow tinted with the accent colour
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(backIcon)
        // Missing EMAIL_EXTRA or EXTRA_PASSWORD values become empty strings, so the presenter
        // never receives null.
        val login = arguments?.getString("EMAIL_EXTRA") ?: ""
        val password = arguments?.getString("EXTRA_PASSWORD") ?: ""

        // The login is passed twice, alone through setLogin and with the password through
        // setCredentials. Both calls need the presenter already created by createPresenter.
        presenter.setLogin(login)
        presenter.setCredentials(login, password)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = getString(StringRes.enter_code_for_two_factor)
    }

    override fun openCodeInput(login: String, isEmail: Boolean) {
        // Same rule as in the recovery flow: emails stay as given, and other logins are
        // phone-formatted before being placed into code_sent_to_format.
        val destination = if (isEmail) login else PhoneFormatter.format(login)
        destinationView.text = getString(StringRes.code_sent_to_format, destination)
    }

    override fun openConfirmCode() {
        PatientAgreementConfirmCodeActivity.start(requireActivity())
    }
}
