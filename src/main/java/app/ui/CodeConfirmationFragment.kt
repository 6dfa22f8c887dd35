/*
 * Base fragment for entering a confirmation code, with confirm, cancel and resend buttons sharing
 * one click handler. Subclasses handle confirm through onConfirm. Resend asks the presenter's
 * countdown delegate to start, and cancel finishes the host activity. A canceled result is set on
 * creation, so an exit reports cancellation unless a later call sets another code. Loading toggles
 * swap the form for a progress bar and are remembered for isInProgress.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.setResultCode
import app.filedownload.CountdownView
import app.ui.BaseFragment as MvpFragment
import app.res.ItemLayoutRes
import app.res.ViewIds
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import av0.TimerFactory
import com.google.android.material.textfield.TextInputLayout
import cv0.TimerConfig
import dv0.ResendTimer
import dv0.ResendTimerImpl

/**
 * Layout resource must contain the following elements:
 * [android.R.id.progress] - [ProgressBar]
 * [ViewIds.container] - [View]
 * [android.R.id.title] - [TextView]
 * [android.R.id.inputArea] - [TextInputLayout]
 * [android.R.id.input] - [EditText]
 * [android.R.id.button3] - [Button] (resend code button)
 * [android.R.id.button1] - [Button] (confirm button)
 * [android.R.id.button2] - [Button] (cancel button)
 */
abstract class CodeConfirmationFragment : MvpFragment(),
        CountdownView,
        View.OnClickListener {

    private val progressBar by fragmentView<ProgressBar>(
            android.R.id.progress,
    )

    private val container by fragmentView<View>(
            ViewIds.container,
    )

    private val titleLabel by fragmentView<TextView>(
            android.R.id.title,
    )

    private val inputLayout by fragmentView<TextInputLayout>(
            android.R.id.inputArea,
    )

    private val editTextView by fragmentView<EditText>(
            android.R.id.input,
    )

    private val resendButton by fragmentView<Button>(
            android.R.id.button3,
    )

    private val confirmButton by fragmentView<Button>(
            android.R.id.button1
    )

    private val cancelButton by fragmentView<Button>(
            android.R.id.button2,
    )

    /**
     * This is public and replaceable, and by default it is built from the default timer config.
     * Only stopResendTimer uses it here, because resend goes through the presenter delegate
     * instead.
     */
    var resendTimer: ResendTimer = ResendTimerImpl(TimerFactory.create(TimerConfig.DEFAULT))

    /**
     * Holds the last value passed to onToggled and is read by the overridable isInProgress.
     */
    private var loading: Boolean = false

    abstract override val presenter: ResendCodeHost<*>

    abstract fun onConfirm()

    /**
     * As a CountdownView, this shows the resend button when the argument is true and hides it
     * otherwise.
     */
    override fun setButtonVisible(isEnabled: Boolean) {
        resendButton.setVisible(isEnabled)
    }

    override val layoutId get() = ItemLayoutRes.fragment_dialog_flow

    override fun onLoadComplete() {
        super.onLoadComplete()
        // Clears the input after each finished load, using setInputText so the cursor and focus
        // are reset too.
        setInputText("")
    }

    /**
     * True hides the form and shows the spinner, and false does the reverse.
     */
    override fun onToggled(value: Boolean) {
        loading = value

        container.setVisible(!value)
        progressBar.setVisible(value)
    }

    open fun isInProgress(): Boolean = loading

    fun getInputText() = editTextView.getTrimmedText()

    override fun onClick(v: View) {
        // Clicks from views with any other id fall through with no action.
        when (v.id) {
            android.R.id.button3 -> {
                resendCode()
            }
            android.R.id.button1 -> {
                onConfirm()
            }
            android.R.id.button2 -> {
                // The result set in onCreate still holds here unless something changed it since.
                finishActivity(this)
            }
        }
    }

    fun stopResendTimer() {
        resendTimer.stop()
    }

    /**
     * The fragment's own resendTimer plays no part in a resend.
     */
    private fun resendCode() =
            presenter.resendConfirmationCodeDelegate.startCountdown()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the default result code before any view exists.
        setResultCode(resultCanceled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resendButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }

    fun setConfirmButtonText(resId: Int) {
        confirmButton.setText(resId)
    }

    fun setInputHint(resId: Int) {
        inputLayout.hint = getString(resId)
    }

    fun setInputText(value: String) {
        editTextView.setText(value)
        // Moves the cursor to the end of the new text and focuses the input
        editTextView.postDelayed({
            // The length is read when the delayed block runs, so it matches the text at that
            // moment.
            val length = editTextView.text.length

            editTextView.setSelection(length)

            editTextView.requestFocus()
        }, 64)
    }

    fun setInputType(inputType: Int) {
        editTextView.setInputType(inputType)
    }

    fun setTitleText(resId: Int) {
        titleLabel.setText(resId)
    }
}
