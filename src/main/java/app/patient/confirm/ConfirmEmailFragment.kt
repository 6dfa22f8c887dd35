/*
 * Drives one screen that first edits an e-mail address and then takes a confirmation code,
 * switching with the ConfirmEmailState the presenter pushes through showState. The stored state
 * decides what reload does with the trimmed field text: in the e-mail states it saves or closes,
 * and in the code states it confirms. onCreate sets the result to canceled, and it becomes OK only
 * when closeScreen runs, so leaving early reports cancellation. The single button asks the
 * presenter's resend delegate to send the code again.
 */
package app.patient.confirm

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.extensions.setResultCode as finishWithResult
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.filedownload.CountdownView
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.BaseFragment
import app.ui.NavigationHost
import app.ui.Reloadable
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import com.google.android.material.textfield.TextInputLayout
import confirmemail.ConfirmEmailState
import confirmemail.ConfirmEmailView
import core.StringRes
import emailconfirmation.ConfirmEmailPresenter
import org.koin.android.ext.android.get
import registration.R

class ConfirmEmailFragment : BaseFragment(),
    ConfirmEmailView, CountdownView, LogoutAware, Reloadable, View.OnClickListener {

    override val layoutResId = R.layout.fragment_confirm_email

    override lateinit var presenter: ConfirmEmailPresenter

    private var loading = false

    /**
     * Starts as EMPTY, so a reload before the presenter's first showState treats the text as an
     * e-mail.
     */
    private var state = ConfirmEmailState.EMPTY

    private val progressBar: ProgressBar by bindView(android.R.id.progress)
    private val container: View by bindView(ViewIds.container)
    private val titleLabel: TextView by bindView(android.R.id.title)
    private val descriptionLabel: TextView by bindView(R.id.fcd_tv_description)
    val inputLayout: TextInputLayout by bindView(android.R.id.inputArea)
    val editTextView: EditText by bindView(android.R.id.input)
    val resendButton: Button by bindView(android.R.id.button3)
    private val iconView: ImageView by bindView(android.R.id.icon)

    /**
     * Trimmed field text, read as an e-mail address or as a code depending on the current state.
     */
    val enteredCode get() = editTextView.getTrimmedText()

    override fun setLoading(value: Boolean) {
        loading = value
        container.setVisible(!value)
        progressBar.setVisible(value)
    }

    /**
     * The state is saved before the views change so that later reload calls branch on it. For
     * states not listed here, such as UNBIND_OLD, only the stored value changes.
     */
    override fun showState(state: ConfirmEmailState) {
        this.state = state
        when (state) {
            ConfirmEmailState.EMPTY, ConfirmEmailState.CONFIRMED, ConfirmEmailState.NOT_CONFIRMED -> {
                titleLabel.setText(StringRes.email)
                inputLayout.hint = getString(StringRes.hint_email)
                editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                iconView.setImageResource(DrawableIds.ic_appointment_email_confirm)
            }
            ConfirmEmailState.BIND_NEW -> {
                titleLabel.setText(StringRes.title_dialog_edit_email_bind_new)
                inputLayout.hint = getString(StringRes.confirmation_code_email)
                iconView.setImageResource(DrawableIds.ic_appointment_email_confirm)
                // Clears the e-mail so the same field can take the code.
                editTextView.setText("")
            }
            else -> Unit
        }
    }

    override fun reload() {
        when (state) {
            ConfirmEmailState.EMPTY, ConfirmEmailState.CONFIRMED, ConfirmEmailState.NOT_CONFIRMED -> {
                // Unchanged text needs no save, so the screen just closes.
                if (presenter.editFlowDelegate.isChanged(enteredCode))
                    presenter.editFlowDelegate.save(enteredCode)
                else
                    closeScreen()
            }
            ConfirmEmailState.BIND_NEW, ConfirmEmailState.UNBIND_OLD -> {
                try {
                    presenter.editFlowDelegate.confirm(enteredCode)
                } catch (e: NumberFormatException) {
                    showMessage(StringRes.error_confirm_code_must_contain_only_digits)
                }
            }
            else -> Unit
        }
    }

    /**
     * The parent fragment is asked first, or the activity when there is no parent. If that host is
     * not a NavigationHost, the activity is finished.
     */
    override fun closeScreen() {
        finishWithResult(resultOk())
        ((parentFragment ?: activity) as? NavigationHost)?.navigateBack() ?: activity?.finish()
    }

    override fun onEmailLoaded(data: String) {
        showEmail(data)
    }

    fun showEmail(value: String) {
        editTextView.setText(value)
        // Move the cursor to the end and focus the field once the text is applied
        editTextView.postDelayed({
            editTextView.setSelection(editTextView.text.length)
            editTextView.requestFocus()
        }, 64L)
    }

    /**
     * Controls whether the resend button is visible, not whether it is enabled.
     */
    override fun setButtonVisible(isEnabled: Boolean) {
        resendButton.setVisible(isEnabled)
    }

    override fun createPresenter() {
        presenter = ConfirmEmailPresenter(
            get(), DependencyAccess.settingsStore, DependencyAccess.sessionStore
        )

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the resend button registers this listener, so only its id is handled.
            android.R.id.button3 -> resendCode()
        }
    }

    private fun resendCode() {
        presenter.resendConfirmationCodeDelegate.resend()
    }

    private fun showConfirmText() {
        descriptionLabel.setText(StringRes.confirm_email_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is canceled by default and only closeScreen overwrites it, so any other exit
        // reports cancellation.
        finishWithResult(resultCanceled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the click listener, and onClick sorts clicks by view id.
        resendButton.setOnClickListener(this)
        // Hosted alone (the e-mail edit screen), the keyboard's action submits, as the phone's screen does.
        editTextView.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO).also { if (it) reload() }
        }
        showConfirmText()
    }

}
