/*
 * Runs a screen where the user requests a confirmation code by SMS, waits out a resend countdown,
 * and can fall back to a clinic chat. A get-code click goes through either the presenter's request
 * delegate or the view model, depending on a feature flag. A true code-sent value from the view
 * model moves the screen into the sent state and starts a 60-second timer. When the timer ends,
 * the get-code state returns along with a resend button, which offers to write via chat. Load
 * errors restore the get-code state, while chat-unavailable events hide the buttons and replace
 * the title and description.
 */
package me.ondoc.patient.ui.screens.patient.confirmation

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.BaseFragment
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.logging.logError
import cabinet.R
import app.clinic.ui3.RenmeRixRoomView
import app.patient.confirm.RequestCodePresenter
import connect.BaseViewModel
import seldeza.ApiException2
import app.navigation7.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import patientprofile.EmcmosView
import resources.StringRes
import app.ui.common.ThemeProvider
import app.user.UserIdSource
import app.viewfinder.fragmentView
import app.ui.util.hide
import app.ui.ext.setVisible
import app.ui.util.show

class CodeConfirmationFragment : BaseFragment(), EmcmosView, RenmeRixRoomView {
    override lateinit var presenter: RequestCodePresenter

    /**
     * Holds at most one running countdown: startResendTimer cancels the previous one before
     * creating another, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val timerTextView by fragmentView<TextView>(R.id.fccrc_tv_resend_timer)

    private val titleView by fragmentView<TextView>(R.id.fccrc_tv_title)
    private val descriptionView by fragmentView<TextView>(R.id.fccrc_tv_desc)

    private val getCodeButton by fragmentView<TextView>(R.id.fccrc_btn_get_code)
    private val progressBar by fragmentView<ProgressBar>(R.id.fccrc_progress)
    private val resendCodeButton by fragmentView<TextView>(R.id.fccrc_btn_resend)
    private val buttonsContainer by fragmentView<ViewGroup>(R.id.fccrc_container_buttons)
    private val chatButton by fragmentView<Button>(R.id.fccrc_btn_chat)

    private val viewModel by viewModel<BaseViewModel>()
    private val router by inject<Navigator>()

    override val layoutId: Int = R.layout.fragment_cabinet_connect_request_code

    /**
     * The presenter is lateinit, so the click handlers that read its delegates throw if this has
     * not run first.
     */
    override fun initPresenter() {
        presenter = RequestCodePresenter(
            DependencyAccess.patientEndpoints, getKoinScope().get<UserIdSource>(), DependencyAccess.sessionStore
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment instance survives.
        viewModel.codeSentState.observe(viewLifecycleOwner, ::showCodeSentState)
        viewModel.chatUnavailableEvent().observe(viewLifecycleOwner) { onChatUnavailable() }
        viewModel.start()
        getCodeButton.setOnClickListener(::onGetCodeClicked)
        resendCodeButton.setOnClickListener(::showWriteUsDialog)
        chatButton.setOnClickListener(::onChatButtonClicked)
    }

    override fun showProgress(isInProgress: Boolean) {
        progressBar.setVisible(isInProgress)
    }

    /**
     * Every error restores the get-code state. ApiException2 errors are also logged.
     */
    override fun showLoadError(error: Throwable) {
        super.showLoadError(error)
        if (error is ApiException2) {
            // A null errorMessage is logged as an empty string.
            logError(message = error.errorMessage.orEmpty())
        }
        resetToGetCodeState()
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        progressBar.setVisible(isInProgress)
    }

    override fun showChatRoom(roomId: Long) {
        router.navigate(Navigator.Screen.RoomSource(roomId, "Меню"))
    }

    override fun showChatDenied() {
        showError(StringRes.clinic_chat_is_not_available)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Only true changes the UI, and a false value leaves the current state as it is.
     */
    private fun showCodeSentState(codeSentState: Boolean) {
        if (codeSentState) {
            onCodeLinked()
        }
    }

    /**
     * Shows the container again, since onGetCodeClicked hid it, and locks get-code until the timer
     * resets it.
     */
    override fun onCodeLinked() {
        buttonsContainer.show()
        getCodeButton.isEnabled = false
        getCodeButton.setText(StringRes.code_sent_to)
        chatButton.hide()
        startResendTimer()
    }

    /**
     * Shared by the error path and the timer's end. It hides the resend button, so any caller that
     * wants that button must show it afterwards.
     */
    private fun resetToGetCodeState() {
        getCodeButton.isEnabled = true
        buttonsContainer.show()
        getCodeButton.setText(StringRes.get_code_by_sms)
        timerTextView.hide()
        resendCodeButton.hide()
    }

    /**
     * The chat button appears only when the config flag allows it. Progress is hidden here because
     * this can run while a request is still pending.
     */
    override fun onCodeError() {
        if (AppInjector.config.isRenmeRixEnabled) {
            chatButton.show()
        }
        buttonsContainer.hide()
        progressBar.hide()
        titleView.setText(StringRes.code_submission_not_available)
        descriptionView.setText(StringRes.code_submission_not_available_desc)
    }

    private fun onChatUnavailable() {
        showProgress(false)
        onCodeError()
    }

    private fun showWriteUsDialog(view: View) {
        val theme: Int = getKoinScope().get<ThemeProvider>().themeResId
        AlertDialog.Builder(requireContext(), theme)
            .setTitle(StringRes.write_us_to_receive_code)
            .setPositiveButton(StringRes.send_message, ::onWriteUsConfirmed)
            .setNegativeButton(StringRes.cancel, ::onWriteUsCancelled)
            .show()
    }

    private fun onWriteUsConfirmed(dialog: DialogInterface, i: Int) {
        // Reuses the chat button's listener, so the dialog starts the chat exactly as a direct
        // click does.
        chatButton.performClick()
        resendCodeButton.hide()
    }

    private fun onWriteUsCancelled(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun onChatButtonClicked(view: View) {
        presenter.chatStarterDelegate.onGoToRenmeRixRoom()
    }

    private fun requestCode() {
        viewModel.requestCode()
    }

    private fun startResendTimer() {
        countDownTimer?.cancel()
        timerTextView.show()
        resendCodeButton.hide()
        // 60,000 ms in total, ticking every 1,000 ms.
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onFinish() {
                // Runs first because resetToGetCodeState hides the resend button, which the next
                // line then shows.
                resetToGetCodeState()
                resendCodeButton.show()
            }

            override fun onTick(millisUntilFinished: Long) {
                // For example, 45,300 ms left gives 45,300 / 1000 = 45 and 45 % 60 = 45, so the
                // text shows 45.
                timerTextView.text = getString(StringRes.resend_code_format, secondsLeft(millisUntilFinished))
            }
        }.start()
    }

    // Seconds part of the remaining time.
    private fun secondsLeft(millisUntilFinished: Long): Int = (millisUntilFinished / 1000 % 60).toInt()

    private fun onGetCodeClicked(view: View) {
        // The flag picks the path: the presenter's delegate when set, the view model otherwise.
        if (FeatureFlags.isEmc2()) {
            presenter.requestCodeDelegate.requestCode()
        } else {
            requestCode()
        }
        // Buttons stay hidden until onCodeLinked, an error reset or onCodeError changes the screen
        // again.
        buttonsContainer.hide()
    }
}
