/*
 * Runs the code-confirmation screen for password recovery. It builds a
 * ConfirmRestorePasswordPresenter from services taken from DependencyAccess and the Koin scope,
 * then gives it the login from the arguments. It also sets the title and destination text. The
 * presenter reports back through openMain, openChangePassword, openCodeInput and openConfirmCode,
 * and each of these either navigates or updates a view. The arguments must hold a RestoreMode
 * under MODE, or view creation throws.
 */
package me.ondoc.patient.ui.screens.auth

import android.os.Build
import android.os.Bundle
import android.view.View
import analytics.Analytics
import auth.presenter.LoginCodeView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import app.auth.ui.CodeConfirmFragment
import app.auth.ui.CodeConfirmPresenter
import codeconfirm.ConfirmRestorePasswordPresenter
import app.filedownload.CountdownView
import app.koin2.getKoinScope
import dialogs.DialogResultListener
import app.navigation7.Navigator
import app.format.PhoneFormatter
import strings.StringRes
import app.user.MutableUserIdSource

class ConfirmRestorePasswordFragment : CodeConfirmFragment<Any>(), LoginCodeView, CountdownView, LogoutAware, DialogResultListener {

    /**
     * Assigned only in createPresenter; reading it before that throws, because it is a lateinit
     * property.
     */
    override lateinit var presenter: ConfirmRestorePasswordPresenter

    override fun createPresenter() {
        presenter = ConfirmRestorePasswordPresenter(DependencyAccess.getEventTracker(),
                getKoinScope().get<MutableUserIdSource>(),
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore())
    }

    override fun getCodeConfirmPresenter(): CodeConfirmPresenter<*> = presenter

    override fun openMain() {
        // Logs the recovery success event first, then navigates home through the Navigator taken
        // from the Koin scope.
        Analytics.log("Password recovery success")
        getKoinScope().get<Navigator>().navigate(Navigator.Screen.Home(true))
    }

    override fun openChangePassword() {
        // Passes showConnectToClinic = false explicitly, whereas the two-factor login flow leaves
        // that argument at its default.
        PatientStrongPasswordActivity.start(requireActivity(), showConnectToClinic = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This relies on createPresenter having run before this point. A missing extra::user_login
        // argument becomes an empty login, not null.
        presenter.setLogin(arguments?.getString("extra::user_login") ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // On API 33 and above the typed getParcelable overload is used; older versions fall back
        // to the deprecated untyped call.
        val mode = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("MODE", PatientConfirmRestorePasswordActivity.RestoreMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<PatientConfirmRestorePasswordActivity.RestoreMode>("MODE")
        } ?: error("No required Parcelable for key: MODE in the bundle: $bundle")
        // Any RestoreMode other than StartMode or ResetMode gets the reset-password title.
        titleView.text = when (mode) {
            is PatientConfirmRestorePasswordActivity.RestoreMode.StartMode -> getString(StringRes.enter_code_to_confirm_email)
            is PatientConfirmRestorePasswordActivity.RestoreMode.ResetMode -> getString(StringRes.enter_code_to_confirm_phone)
            else -> getString(StringRes.enter_code_to_reset_password)
        }
    }

    override fun openCodeInput(login: String, isEmail: Boolean) {
        // Email logins are shown as given; any other login is passed through PhoneFormatter before
        // it goes into the code_sent_to_format string.
        val destination = if (isEmail) login else PhoneFormatter.format(login)
        destinationView.text = getString(StringRes.code_sent_to_format, destination)
    }

    override fun openConfirmCode() {
        PatientAgreementConfirmCodeActivity.start(requireActivity())
    }
}
