/*
 * Phone confirmation step with two modes chosen by the presenter's ConfirmState: entering a phone
 * number and entering the code sent to it. reload is reached from the keyboard action or the
 * host's apply item. It submits the phone or confirms the code depending on the last state, and a
 * five-character code also submits while being typed. enableConfirmButton switches between the
 * resend button and a 60-second countdown. When the step completes, closeScreen hands control to a
 * NavigationHost parent or activity, or else finishes the activity with OK.
 */
package app.patient.confirm

import analytics.Analytics
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import br.com.sapereaude.maskedEditText.MaskedEditText
import callbacks.ConfirmationCallbackHolder
import confirmation.R
import app.koin2.getKoinScope
import app.ui.ext.bindToContext
import app.ui.ext.setVisible
import app.extensions.showSoftKeyboard
import app.ui.ext.trimmedText
import phone.ConfirmState
import phone.PhoneConfirmView
import phonepresenter.PhoneConfirmPresenter
import app.ui.BaseFragment
import app.ui.NavigationHost
import app.ui.Reloadable
import app.extensions.resultOk
import app.extensions.setResultCode as bindResult
import app.extensions.resultCanceled
import app.viewfinder.fragmentView
import common.R as CommonR
import strings.R as StringR

class PhoneConfirmFragment : BaseFragment(), PhoneConfirmView, ConfirmationCallbackHolder, LogoutAware,
    Reloadable, View.OnClickListener, TextWatcher {

    private var inProgress: Boolean = false

    override val layoutId: Int = R.layout.fragment_confirm_phone

    /**
     * Cancelled before each restart and in onDestroy, so at most one countdown updates the views.
     */
    private var resendTimer: CountDownTimer? = null

    override lateinit var presenter: PhoneConfirmPresenter
    /**
     * Last state from showState; reload branches on it. It starts as EMPTY, so the first
     * submission is the phone.
     */
    private var state: ConfirmState = ConfirmState.EMPTY

    private val progressBar by fragmentView<ProgressBar>(android.R.id.progress)
    private val container by fragmentView<View>(CommonR.id.container)
    private val containerPhone by fragmentView<View>(R.id.fcp_container_phone)
    private val containerCode by fragmentView<View>(R.id.fcp_container_code)
    private val titleLabel by fragmentView<TextView>(android.R.id.title)
    private val editPhoneTextView by fragmentView<EditText>(R.id.fcp_et_phone)
    private val editCodeTextView by fragmentView<MaskedEditText>(R.id.fcp_met_code)
    private val descriptionTextView by fragmentView<TextView>(R.id.fcd_tv_description)
    private val resendButton by fragmentView<Button>(R.id.fcp_btn_resend)
    private val timerProgressView by fragmentView<ProgressBar>(R.id.fcp_pb_progress)
    private val timerTextView by fragmentView<TextView>(R.id.fcp_tv_timer)
    private val progressContainer by fragmentView<View>(R.id.fcp_container_progress)

    override val layoutResId: Int
        get() = layoutId

    /**
     * Reads trimmed text. Assigning it fills the field, then posts a move of the cursor to the end
     * and a focus request 64 ms later.
     */
    private var enteredPhone: String
        get() = editPhoneTextView.trimmedText
        set(value) {
            editPhoneTextView.setText(value)
            editPhoneTextView.postDelayed({
                editPhoneTextView.setSelection(editPhoneTextView.text?.length ?: 0)
                editPhoneTextView.requestFocus()
            }, 64
            )
        }

    // The masked input shows spaces and em dashes as placeholders; strip them to get the digits.
    private val enteredCode: String
        get() = editCodeTextView.trimmedText.replace(" ", "").replace("\u2014", "")

    /**
     * A phone number supplied by the presenter prefills the input.
     */
    override fun onPhoneReceived(data: String) {
        enteredPhone = data
    }

    override fun showState(state: ConfirmState) {
        this.state = state
        // EMPTY, CONFIRMED and NOT_CONFIRMED show a cleared phone input. BIND_NEW shows a cleared
        // code input and prepares resending. Any other state only updates the stored state.
        when (state) {
            ConfirmState.EMPTY, ConfirmState.CONFIRMED, ConfirmState.NOT_CONFIRMED -> {
                containerCode.setVisible(false)
                containerPhone.setVisible(true)
                titleLabel.setText(StringR.string.title_dialog_edit_phone_enter)
                editPhoneTextView.setText("")
                // Focus and the soft keyboard are posted 128 ms later rather than applied at once.
                editPhoneTextView.postDelayed({
                    editPhoneTextView.requestFocus()
                    editPhoneTextView.showSoftKeyboard()
                }, 128)
                Analytics.logEvent("Phone number enter screen view")
            }
            ConfirmState.BIND_NEW -> {
                containerCode.setVisible(true)
                containerPhone.setVisible(false)
                titleLabel.setText(StringR.string.confirm_phone_title)
                editCodeTextView.setText("")
                presenter.resendConfirmationCodeDelegate.prepareResend()
                editCodeTextView.postDelayed({
                    editCodeTextView.requestFocus()
                    editCodeTextView.showSoftKeyboard()
                }, 128
                )
            }
            else -> {
            }
        }
    }

    /**
     * The form and the spinner are shown one at a time.
     */
    override fun setInProgress(value: Boolean) {
        inProgress = value
        container.setVisible(!value)
        progressBar.setVisible(value)
    }

    private fun bindListeners() {
        // The keyboard's GO, NEXT and DONE actions submit just like the apply item; returning true
        // consumes the action.
        editPhoneTextView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    reload()
                    true
                }
                else -> false
            }
        }
        resendButton.setOnClickListener(this)
        // The text watcher drives automatic submission of a complete code in onTextChanged.
        editCodeTextView.addTextChangedListener(this)
    }

    override fun reload() {
        when (state) {
            ConfirmState.EMPTY, ConfirmState.CONFIRMED, ConfirmState.NOT_CONFIRMED -> {
                // The description names the phone before it is sent, so the code screen shows
                // where the code went.
                descriptionTextView.text = getString(StringR.string.confirm_phone_description, enteredPhone)

                presenter.editFlowDelegate.submitPhone(enteredPhone)
            }
            ConfirmState.BIND_NEW, ConfirmState.UNBIND_OLD -> {
                // UNBIND_OLD also confirms a code here, although showState leaves the views
                // unchanged for that state. A NumberFormatException raised while confirming
                // becomes the digits-only message.
                try {
                    presenter.editFlowDelegate.confirmCode(enteredCode)
                    editCodeTextView.bindToContext()
                } catch (e: NumberFormatException) {
                    showMessage(StringR.string.error_confirm_code_must_contain_only_digits)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Enabled shows the resend button and stops the countdown; disabled hides the button and
     * starts it.
     */
    override fun enableConfirmButton(isEnabled: Boolean) {
        progressContainer.setVisible(!isEnabled)
        resendButton.setVisible(isEnabled)
        if (isEnabled) {
            stopTimer()
        } else {
            startTimer()
        }
    }

    override fun createPresenter() {
        val scope = getKoinScope(this)
        // The first argument comes from the fragment's Koin scope.
        presenter = PhoneConfirmPresenter(scope.get(), DependencyAccess.usecases(), DependencyAccess.processor())
    }

    override fun afterTextChanged(s: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    /** A refused phone or code shows the backend's message. */
    override fun showLoadError(error: Throwable) {
        // After the base handling and the error message, the code field is cleared and refocused
        // 128 ms later, ready for a fresh code.
        super.showLoadError(error)
        showError(error = error)
        editCodeTextView.setText("")
        editCodeTextView.postDelayed({
            refocusCodeInput()
        }, 128
        )
    }

    private fun refocusCodeInput() {
        editCodeTextView.requestFocus()
        editCodeTextView.showSoftKeyboard()
    }

    /**
     * Advances the flow through the parent fragment, or the activity when there is no parent, if
     * it is a NavigationHost; a screen of its own closes with an OK result.
     */
    override fun closeScreen() {
        ((parentFragment ?: activity) as? NavigationHost)?.onArgsReceived() ?: run {
            // onArgsReceived returns Unit, so this block runs only when neither the parent nor the
            // activity is a NavigationHost.
            bindResult(resultOk())
            activity?.finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The resend button is the only view registered with this listener.
            R.id.fcp_btn_resend -> requestResend()
        }
    }

    private fun requestResend() {
        presenter.resendConfirmationCodeDelegate.resendCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The canceled result holds until closeScreen sets OK with no NavigationHost present.
        bindResult(resultCanceled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onDestroy() {
        // Stops pending ticks once the fragment is destroyed.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    /**
     * For example, 75000 ms gives 75 seconds and "1:15", and 9500 ms gives "0:09".
     */
    private fun formatRemaining(millisUntilFinished: Long): CharSequence {
        val totalSeconds = millisUntilFinished / 1000
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    private fun startTimer() {
        resendTimer?.cancel()
        progressContainer.setVisible(true)
        resendButton.setVisible(false)
        timerProgressView.progress = 0
        // Counts down 60 seconds in 1-second ticks. onFinish does nothing, so the resend button
        // comes back only when enableConfirmButton(true) is called.
        resendTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                timerTextView.text = formatRemaining(millisUntilFinished)
                // The remaining time is shown as a percentage: 30000 ms gives 50, so the bar
                // drains from 100 toward 0.
                timerProgressView.setProgress(
                    (millisUntilFinished.toFloat() / (60 * 1000) * 100).toInt(),
                    true
                )
            }
        }.apply {
            start()
        }
    }

    private fun stopTimer() {
        resendTimer?.cancel()
        progressContainer.setVisible(false)
        resendButton.setVisible(true)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Submits once the digits reach five characters. An edit that starts at position 0, such
        // as setText("") in showState or showLoadError, does not submit; typing the fifth digit at
        // position 4 does.
        if (enteredCode.length == 5 && start != 0) {
            try {
                presenter.editFlowDelegate.confirmCode(enteredCode)
                editCodeTextView.bindToContext()
            } catch (e: NumberFormatException) {
                showMessage(StringR.string.error_confirm_code_must_contain_only_digits)
            }
        }
    }
}
