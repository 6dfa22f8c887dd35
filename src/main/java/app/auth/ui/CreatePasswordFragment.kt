/*
 * initPresenter makes the presenter from the app component's user id and two stores from
 * DependencyAccess. The save button passes the two trimmed new-password fields to the presenter's
 * set-password delegate, which answers through the PinCodeView callbacks at the end. Loading swaps
 * the form container for a progress bar and back. The cancel button opens a two-button dialog; its
 * positive answer, matched by its request code, calls the presenter's logout.
 */
package app.auth.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.navigation7.Navigator
import app.res.ViewIds
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import auth.presenter.PinCodeView
import changepassword.R
import common.StringRes
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import org.koin.android.ext.android.inject

/**
 * Sets the account's password after sign-in (PatientStrongPasswordActivity hosts it): the new
 * password and its confirmation go to the set-password request, then the app goes on to home.
 * Back and Up ask before leaving the sign-in, which logs out.
 */
class CreatePasswordFragment : BaseFragment(), PinCodeView, LogoutAware, DialogResultListener {

    override val layoutResId = R.layout.fragment_change_password

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val container: View by fragmentView(ViewIds.container)
    private val oldPasswordView: EditText by fragmentView(R.id.lfdp_et_old_password)
    private val newPasswordView: EditText by fragmentView(R.id.lfdp_et_new_password)
    private val newPasswordConfirmView: EditText by fragmentView(R.id.lfdp_et_new_password_confirm)
    private val saveButton: Button by fragmentView(android.R.id.button1)
    private val cancelButton: Button by fragmentView(android.R.id.button2)

    /**
     * Koin's inject() is lazy, so the Navigator is only resolved when showPinError first
     * navigates.
     */
    private val router: Navigator by inject()

    /**
     * Set in initPresenter; reading it before that throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CreatePasswordPresenter

    override fun initPresenter() {
        presenter = CreatePasswordPresenter(
            AppInjector.appComponent.userId,
            DependencyAccess.settingsStore(),
            DependencyAccess.sessionStore()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a new password is set here; there is no old one to ask for.
        oldPasswordView.setVisible(false)
        // The old-password field is never read; only the new password and its confirmation are
        // passed, in that order.
        saveButton.setOnClickListener {
            presenter.setPasswordDelegate.changePassword(
                newPasswordView.getTrimmedText(),
                newPasswordConfirmView.getTrimmedText()
            )
        }
        cancelButton.setOnClickListener { showCancelAuthDialog() }
    }

    fun showCancelAuthDialog() {
        // The request code set here is the one onPositive matches before it logs out; an answer
        // with any other code does nothing there.
        TwoButtonDialogFragment.newInstance(
            requestCode = REQUEST_CODE_CANCEL_AUTH,
            messageResId = StringRes.code_cancel_info,
            positiveResId = StringRes.cancel_auth
        ).show(childFragmentManager, TAG_CANCEL_AUTH_DIALOG)
    }

    override fun onPositive(requestCode: Int) {
        if (requestCode == REQUEST_CODE_CANCEL_AUTH) presenter.performLogout()
    }

    override fun onLoadStart() {
        super.onLoadStart()
        // Hiding the container while loading also hides the save button, so it cannot be pressed
        // again until onLoadComplete shows the form.
        container.setVisible(false)
        progressBar.setVisible(true)
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        container.setVisible(true)
        progressBar.setVisible(false)
    }

    override fun showLoadError(error: Throwable) {
        // Brings the form back before the error is shown, so the user can correct the input and
        // save again.
        onLoadComplete()
        showError(error = error)
    }

    /** The password is shorter than 8 characters. */
    override fun showPinSuccess() = showError(errorResId = R.string.error_password_too_short)

    /** The password and its confirmation differ. */
    override fun showPinSetup() = showError(errorResId = R.string.error_passwords_dont_match)

    /** The password is set. */
    override fun showPinError() {
        router.navigate(Navigator.Screen.Home(isNewTask = true))
    }

    /**
     * The tag names the dialog in childFragmentManager, and the request code ties the dialog's
     * answer back to onPositive.
     */
    companion object {
        private const val TAG_CANCEL_AUTH_DIALOG = "cancel_auth_fragment_tag"
        private const val REQUEST_CODE_CANCEL_AUTH = 6
    }
}
