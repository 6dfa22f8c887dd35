package app.auth.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.filedownload.CountdownView
import app.format.PhoneFormatter
import app.res.ItemLayoutRes
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LoginCodeRequestView
import auth.presenter.LogoutAware
import dialogs.DialogResultListener
import strings.StringRes

/**
 * Screen for a one-time code: where it was sent, the code entry, the submit button that hands the
 * code to the presenter and the resend button, shown once the countdown is over.
 */
abstract class CodeConfirmFragment<T> : BaseFragment(),
    LoginCodeRequestView,
    CountdownView,
    LogoutAware,
    DialogResultListener {

    override val layoutResId = ItemLayoutRes.fragment_dialog_flow

    val titleView: TextView by fragmentView(android.R.id.title)

    val destinationView: TextView by fragmentView(android.R.id.summary)

    private val codeInput: EditText by fragmentView(android.R.id.input)

    private val confirmButton: Button by fragmentView(android.R.id.button1)

    private val resendButton: Button by fragmentView(android.R.id.button3)

    abstract override fun createPresenter()

    abstract fun getCodeConfirmPresenter(): CodeConfirmPresenter<*>

    override fun initPresenter() = createPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton.setOnClickListener { onCodeEntered(codeInput.getTrimmedText()) }
        resendButton.setOnClickListener { requestResendCode() }
    }

    open fun onCodeEntered(code: String) {
        getCodeConfirmPresenter().confirmCodeDelegate.confirmCode(code)
    }

    open fun requestResendCode() {
        getCodeConfirmPresenter().resendConfirmationCodeDelegate.startCountdown()
    }

    override fun openCodeInput(login: String, isEmail: Boolean) {
        val destination = if (isEmail) login else PhoneFormatter.format(login)
        destinationView.text = getString(StringRes.code_sent_to_format, destination)
    }

    override fun hideProgress2() = onLoadComplete()

    /** A refused code (or a failed resend) shows the app's error message, as the other sign-in screens do. */
    override fun showLoadError(error: Throwable) {
        onLoadComplete()
        showError(error = error)
    }

    override fun setButtonVisible(isEnabled: Boolean) {
        resendButton.setVisible(isEnabled)
    }

    /** The positive answer of the cancel dialog leaves the sign-in by logging out. */
    override fun onPositive(requestCode: Int) {
        getCodeConfirmPresenter().onPerformLogout()
    }
}
