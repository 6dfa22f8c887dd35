/*
 * Pin-code entry screen that sends keypad presses to the presenter's pinCodeDelegate and draws
 * whatever the presenter pushes back through the PinCodeView callbacks: title, indicators, panel
 * state, button visibility and errors. The mode comes from the ARG_MODE argument in initPresenter,
 * and an optional starting panel state comes from EXTRA_PIN_CODE_STATE in onCreate. On every
 * resume it checks whether a pin exists; if one does and biometry is available and enabled, it
 * shows a biometric prompt whose success calls clearAndNavigate. The forgot-password dialog sends
 * its Yes answer back through onPositive, which logs out. Leaving the screen sets an OK result and
 * finishes the activity.
 */
package me.ondoc.patient.ui.screens.pincode

import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.R as AppCompatR
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import appcore.R as CoreR
import auth.presenter.LogoutAware
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.vibrate2 as vibrate
import localization.R as LocalizationR
import app.navigation7.Navigator as ActivityNavigation
import app.navigation7.Navigator.Screen as ActivityScreen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.pincode.logout.PinCodeLogoutController
import app.pincode.logout.PinCodeTypeHandler
import pincodescreens.R
import app.security.EmptyViewModel as BaseViewModel
import app.security.PinCodeStorage
import app.security.PinCodeView
import app.ui.BaseFragment
import app.ui.ext.setMediumFont
import app.viewfinder.fragmentView

class PinCodeFragment : BaseFragment(), PinCodeView, LogoutAware, PinCodeTypeHandler, DialogResultListener {

    /**
     * Assigned in initPresenter, and every click handler and lifecycle callback reads it; as a
     * lateinit, any read before that assignment throws.
     */
    override lateinit var presenter: PinCodeLogoutController

    private val titleLabel: TextView by fragmentView(R.id.fpc_tv_title)
    private val indicatorsPanel: PinCodeIndicatorsPanelView by fragmentView(R.id.fpc_pcipv_indicators)
    private val progress: ProgressBar by fragmentView(R.id.fpc_pg_progress)
    private val keyboardPanel: PinCodeKeyboardPanelView by fragmentView(R.id.fpc_pcpv_keyboard)

    private val forgotPassButton: TextView by fragmentView(R.id.fpc_tv_forgot_pass)
    private val cancelButton: TextView by fragmentView(R.id.fpc_tv_cancel)
    private val backButton: TextView by fragmentView(R.id.fpc_tv_back)

    // region Settings
    override val layoutResId = R.layout.fragment_pin_code

    // endregion

    private val router: ActivityNavigation by inject()

    /**
     * Called from onViewCreated, once the layout exists; the progress bar stays hidden until
     * navigateTo shows it.
     */
    private fun setupViews() {
        titleLabel.setMediumFont()
        keyboardPanel.setPinButtonClickListener(this)
        progress.visibility = View.INVISIBLE

        // Each button maps to one delegate action: forgot-password to onAdditionalAction, cancel
        // to handleModeAction and back to reset.
        forgotPassButton.setOnClickListener(::onForgotPassClick)
        cancelButton.setOnClickListener(::onCancelClick)
        backButton.setOnClickListener(::onBackClick)
    }

    private fun onForgotPassClick(view: View) = presenter.pinCodeDelegate.onAdditionalAction()

    private fun onCancelClick(view: View) = presenter.pinCodeDelegate.handleModeAction()

    private fun onBackClick(view: View) = presenter.pinCodeDelegate.reset()

    override fun showError(errorMessage: BaseViewModel) {
        requireContext().vibrate()
        Toast.makeText(requireContext(), errorMessage.message(), Toast.LENGTH_LONG).show()
    }

    /**
     * Receives keypad presses relayed by the keyboard panel; biometry-button presses stop arriving
     * here once setupBiometry swaps that button's listener.
     */
    override fun onPinCodeType(type: PinButtonType) {
        presenter.pinCodeDelegate.onPinButtonClick(type)
    }

    override fun setPanelState(panelState: PinCodePanelState) {
        keyboardPanel.setState(panelState)
    }

    /**
     * The current activity is finished with an OK result before a new pin-code screen is opened
     * for the requested mode.
     */
    override fun setMode(mode: ActivityScreen.PinCodeScreen.PinCodeMode) {
        setResultCode(resultOk())
        finishActivity()

        router.navigate(ActivityScreen.PinCode.Open(mode))
    }

    override fun logout() {
        presenter.logoutDelegate.logout(true)
    }

    /**
     * The dialog carries REQUEST_CODE so that onPositive can recognise its Yes answer, which leads
     * to logout.
     */
    override fun showSupport() {
        TwoButtonDialogFragment.newInstance(
            requestCode = REQUEST_CODE,
            messageResId = LocalizationR.string.pin_code_forgot_password_dialog,
            positiveResId = LocalizationR.string.yes,
            negativeResId = LocalizationR.string.no
        ).show(childFragmentManager, PIN_CODE_FRAGMENT_TAG)
    }

    override fun setIndicators(indicatorsState: IndicatorState, count: Int) {
        indicatorsPanel.updateIndicators(indicatorsState, count)
    }

    /**
     * Called once the pin is accepted. In Create mode it also opens the home screen, while the
     * other modes only close. In every mode it marks the pin as entered in PinCodeStorage and
     * finishes with an OK result.
     */
    @SuppressLint("PrivateResource")
    override fun navigateTo(mode: ActivityScreen.PinCodeScreen.PinCodeMode) {
        Analytics.track("Pin-code create")

        progress.visibility = View.VISIBLE
        when (mode) {
            is ActivityScreen.PinMode.Create -> router.navigate(ActivityScreen.Home(false))
            is ActivityScreen.PinMode.Change -> Unit
            is ActivityScreen.PinMode.Other -> Unit
        }

        // A fade replaces the default transition for the finish that follows.
        requireActivity().overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
        get<PinCodeStorage>().setPinEntered()
        setResultCode(resultOk())
        finishActivity()
    }

    override fun showRecoveryScreen() {
        finishActivity()
    }

    /**
     * Erase and biometry share one slot: true shows erase and hides biometry, and false does the
     * opposite.
     */
    override fun setFingerprintVisible(isVisible: Boolean) {
        keyboardPanel.setEraseVisibility(isVisible)

        keyboardPanel.setBiometryVisibility(!isVisible)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so forgot-password visibility and the biometric prompt follow
        // the current pin state, and the prompt shows again each time the screen returns to the
        // foreground.
        val isPinCodeExist = presenter.pinCodeDelegate.hasPin()

        updateForgotPassVisibility(isPinCodeExist)
        setupBiometry(isPinCodeExist)
    }

    override fun setButtonsVisibility(showCancel: Boolean, showDelete: Boolean, showBackButton: Boolean) {
        cancelButton.isVisible = showCancel
        backButton.isVisible = showBackButton
    }

    // Shows the biometric prompt when the device supports it, biometry is enabled and a pin-code is set
    private fun setupBiometry(isPinCodeExist: Boolean) {
        // Returns without touching the keyboard when the hardware check fails, touch id is off in
        // the delegate, or no pin exists; erase and biometry then keep their current visibility.
        if (BiometricManager.from(requireContext()).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS
            || !presenter.pinCodeDelegate.isTouchIdEnabled() || !isPinCodeExist
        ) {
            return
        }

        // Callbacks run on the main looper, so they can show toasts and call the presenter on the
        // UI thread.
        val executor = HandlerExecutor(Looper.getMainLooper())

        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including a tap on the negative button, only show the system's error
                // text, and the pin keypad stays usable.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        requireActivity(),
                        errString, Toast.LENGTH_SHORT
                    )
                        .show()

                }

                // Called for a biometric that does not match; it only shows a short localized
                // hint.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        requireActivity(),
                        LocalizationR.string.error_pin_code_incorrect_biometry, Toast.LENGTH_SHORT
                    )
                        .show()
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    // A successful match skips pin entry and hands control to the delegate.
                    presenter.pinCodeDelegate.clearAndNavigate()
                }
            })

        // The prompt opens at once, then the biometry button takes the erase slot so the user can
        // reopen the prompt after dismissing it.
        runBiometricPrompt(biometricPrompt)
        setFingerprintVisible(false)

        // Replacing the listener means biometry presses no longer reach onPinCodeType; each press
        // simply shows the same prompt again.
        keyboardPanel.setBiometryButtonClickListener(object : PinCodeTypeHandler {
            override fun onPinCodeType(type: PinButtonType) {
                runBiometricPrompt(biometricPrompt)
            }
        })
    }

    private fun runBiometricPrompt(biometricPrompt: BiometricPrompt) {
        biometricPrompt.setPromptInfo()
    }

    /**
     * The title puts the app name into the localized biometric title, and PromptInfo requires
     * negative-button text when device credentials are not allowed.
     */
    private fun BiometricPrompt.setPromptInfo() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(LocalizationR.string.biometric_login_title, getString(CoreR.string.app_name)))
            .setNegativeButtonText(getString(LocalizationR.string.cancel))
            .build()
        this.authenticate(promptInfo)
    }

    override fun setTitle(@StringRes title: Int) {
        titleLabel.setText(title)
    }

    // Reads the required mode from the arguments and creates the presenter
    override fun initPresenter() {
        val arguments = arguments
        // On API 33 and above the typed getParcelable overload is used, otherwise the older
        // untyped one. A bundle without ARG_MODE fails through error(); with no arguments at all
        // the mode is null and the cast below throws, so a missing mode always ends in an
        // exception.
        val mode = if (arguments != null) {
            if (SDK_INT >= TIRAMISU) {
                arguments.getParcelable(ARG_MODE, ActivityScreen.PinCodeScreen.PinCodeMode::class.java)
            } else {
                arguments.getParcelable(ARG_MODE)
            }
                ?: error(
                    "No required Parcelable for key: $ARG_MODE in the bundle: $arguments"
                )
        } else {
            null
        }
        // The presenter gets the pin, settings and session stores from the app's dependency
        // holders, plus the resolved mode.
        presenter = PinCodeLogoutController(
            AppInjector.appComponent.pinStore,
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore,
            mode as ActivityScreen.PinCodeScreen.PinCodeMode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The starting panel state arrives as an ordinal; -1, which is also used when there are no
        // arguments, leaves the delegate's own state. For example, 0 is mapped through
        // PinCodePanelState.fromOrdinal.
        val stateOrdinal = arguments?.getInt(EXTRA_PIN_CODE_STATE, -1) ?: -1
        if (stateOrdinal != -1) {
            presenter.pinCodeDelegate.setPanelState2(PinCodePanelState.fromOrdinal(stateOrdinal))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Sent once for each view creation, not on every resume.
        Analytics.track("Pin-code screen view")
    }

    private fun updateForgotPassVisibility(isPinCodeExist: Boolean) {
        forgotPassButton.isVisible = isPinCodeExist
    }

    override fun onPositive(requestCode: Int) {
        // Only the forgot-password dialog's code is handled; any other request code is ignored.
        when (requestCode) {
            REQUEST_CODE -> logout()
        }
    }

    companion object {

        /**
         * Key callers use to start this screen in a given panel state; internal keeps it inside
         * the module.
         */
        internal const val EXTRA_PIN_CODE_STATE = "extra::pin_code_state"

        private const val PIN_CODE_FRAGMENT_TAG = "pin_code_fragment_tag"

        /**
         * Links the dialog's answer back to onPositive.
         */
        private const val REQUEST_CODE = 5555

        const val ARG_MODE = "ARG_MODE"
    }
}
