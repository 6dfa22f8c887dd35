/*
 * Shows a code-entry screen for confirming an email or phone, backed by a view model built from
 * the destination's mode. onViewCreated fills the toolbar, title and "code sent to" text from
 * viewModel.screen and wires the code view and resend button to dispatch events. It then starts
 * two collections tied to the view lifecycle: state updates redraw the error, the entered code and
 * which controls show, and effects raise snackbars. User input goes back only as dispatched
 * events.
 */
package me.ondoc.patient.libs.phone.email.confirmation.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import confirmation.vm.CodeChanged as ConfirmCode
import confirmation.vm.ConfirmationViewModelImpl
import confirmation.vm.OnBack
import confirmation.vm.OnClose
import confirmation.vm.VerificationScreen
import confirmation.vm.VerificationViewModel
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.libs.phone.email.confirmation.R
import me.ondoc.patient.libs.phone.email.confirmation.databinding.FragmentCodeConfirmBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import parcel.mode.ParcelableMode
import resources.StringRes
import screen.navigation.BindingScreen
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.bindToolbar

class ConfirmationFragment : BindingScreen<FragmentCodeConfirmBinding, ParcelableMode>(
    R.layout.fragment_code_confirm,
    FragmentCodeConfirmBinding::bind,
) {

    /**
     * Koin builds the view model with destination.mode as its parameter, so destination must be
     * readable when viewModel is first read in setupViews.
     */
    private val viewModel: VerificationViewModel by viewModel<ConfirmationViewModelImpl>(
        parameters = { parametersOf(destination.mode) },
    )

    override fun onResume() {
        super.onResume()
        // wake runs on every resume, not only the first time the screen is shown.
        binding.fccSmsView.wake()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeToViewModel()
    }

    /**
     * Returns the result of postDelayed, which is true when the focus runnable was queued;
     * onViewCreated ignores it.
     */
    fun setupViews(): Boolean {
        binding.appbarLayout.root.setVisible(true)
        binding.appbarLayout.bindToolbar(
            getString(destination.type),
            ToolbarNavConfig(
                onNavigationClick = { viewModel.dispatch(OnBack) },
            )
        )
        // Both when blocks cover only ConfirmEmail and ConfirmPhone with no else, so a new
        // VerificationScreen subtype would stop them compiling.
        binding.tvCodeSent.text = getString(
            StringRes.code_sent_to_format,
            when (val screen = viewModel.screen) {
                is VerificationScreen.ConfirmEmail -> screen.email
                is VerificationScreen.ConfirmPhone -> screen.phone
            }
        )
        binding.tvTitle.setText(
            when (viewModel.screen) {
                is VerificationScreen.ConfirmEmail -> StringRes.enter_code_to_confirm_email
                is VerificationScreen.ConfirmPhone -> StringRes.enter_code_to_confirm_phone
            }
        )
        // Each code change is sent as ConfirmCode. onCompleted does nothing, so the view model,
        // not the view, decides when a code is complete.
        binding.fccSmsView.listener = object : SmsCodeView.Listener {
            override fun onCompleted() = Unit

            override fun onCodeChanged(code: String) {
                viewModel.dispatch(ConfirmCode(code))
            }
        }
        binding.fccBtnResend.setOnClickListener { viewModel.dispatch(OnClose) }
        // The first cell is clicked 200 ms after setup, once the posted runnable reaches the
        // view's queue.
        return binding.fccSmsView.let { smsView -> smsView.postDelayed({ smsView.clickFirst() }, 200) }
    }

    private fun subscribeToViewModel(): Job {
        // Collecting in viewLifecycleOwner.lifecycleScope stops when the view is destroyed and
        // restarts with the new binding when the view is recreated.
        viewModel.state
            .onEach { state ->
                TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
                    excludeTarget(binding.fccSmsView, true)
                    excludeTarget(binding.tvError, true)
                })
                binding.tvError.text = state.errorMessage
                binding.fccSmsView.setErrorState(state.hasError)
                // pinCode is rewritten from state on each emission, so the shown code follows the
                // view model's copy.
                binding.fccSmsView.pinCode = state.code

                // Every branch sets all five views, so nothing is left over from an earlier case.
                // For example, SecondsLeft with amount 30 hides the button and progress bar and
                // shows the timer text formatted with 30.
                when (val retry = state.retry) {
                    is VerificationViewModel.Retry.SecondsLeft -> {
                        binding.fccBtnResend.setVisible(false)
                        binding.pbResending.setVisible(false)
                        binding.fccTvResendTimer.setVisible(true)
                        binding.fccTvResendTimer.text = getString(StringRes.resend_code_format, retry.amount)
                        binding.confirmationIndicator.setVisible(false)
                        binding.fccSmsView.setVisible(true)
                    }
                    VerificationViewModel.Retry.Pending -> {
                        binding.fccBtnResend.setVisible(true)
                        binding.pbResending.setVisible(false)
                        binding.fccTvResendTimer.setVisible(false)
                        binding.confirmationIndicator.setVisible(false)
                        binding.fccSmsView.setVisible(true)
                    }
                    VerificationViewModel.Retry.Available -> {
                        binding.fccBtnResend.setInvisible(true)
                        binding.pbResending.setVisible(true)
                        binding.fccTvResendTimer.setVisible(false)
                        binding.confirmationIndicator.setVisible(false)
                        binding.fccSmsView.setVisible(true)
                    }
                    // Disabled hides code entry and shows confirmationIndicator, but still calls
                    // showKeyboard.
                    VerificationViewModel.Retry.Disabled -> {
                        binding.fccBtnResend.setVisible(false)
                        binding.pbResending.setVisible(false)
                        binding.fccTvResendTimer.setVisible(false)
                        binding.confirmationIndicator.setVisible(true)
                        binding.fccSmsView.setInvisible(true)
                        binding.fccSmsView.showKeyboard()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the effects job is returned; the state job ends with the same scope.
        return viewModel.effects
            .onEach { effect ->
                when (effect) {
                    is VerificationViewModel.Effect.ShowGeneralError -> {
                        // When message is null, the general error string is shown instead.
                        Snackbar.make(
                            binding.root,
                            effect.message ?: getString(StringRes.error_general),
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
