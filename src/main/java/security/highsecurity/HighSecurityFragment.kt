/*
 * Fragment offering pin-code setup with an optional fingerprint prompt, leaving the final routing
 * to HighSecurityPresenter. The enable button opens the pin-code flow through the router with the
 * registered launcher, and its result comes back to onFingerprintResult. On OK, that method shows
 * a fingerprint dialog only when the SHOW_TOUCH_ID_TIP argument is true and the device check
 * passes; otherwise it asks the presenter to check the patient without touch id. The presenter
 * answers through navigateAfterPinCheck, which finishes the activity and either opens cabinet
 * connect or reports RESULT_OK. Labels and actions of both buttons depend on the config flag
 * isPinCodeRequired.
 */
package security.highsecurity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.bootstrap.AppInjector
import app.core.StringRes
import app.ui.common.ThemeProvider
import app.extensions.finishActivity
import app.extensions.setResultCode
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.patient.mapping.PatientVerificationInteractor
import app.security.LockScreenGuard
import app.ui.PresenterViewFragment
import app.viewfinder.viewFinder
import me.ondoc.patient.ui.screens.patient.confirmation.CabinetConnectActivity
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PinCodeStep
import security.R

class HighSecurityFragment : PresenterViewFragment(), HighSecurityView {

    override val layoutResId: Int = R.layout.fragment_high_security

    val enableButton by viewFinder<Button>(R.id.fhsbtn_enable)
    private val skipButton by viewFinder<Button>(R.id.fhs_skipButton)

    /**
     * Resolved from the Koin scope only on first use.
     */
    private val router by lazy { getKoinScope(this).get<Navigator>() }
    val profileInteractor by lazy { getKoinScope(this).get<PatientVerificationInteractor>() }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment starts, as the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onFingerprintResult(it)
    }

    fun onEnableClick(view: View) {
        router.navigate(
            Navigator.Screen.PinCodeFlow.PinCode(
                activityResultLauncher,
                Navigator.Screen.PinCodeFlow.Mode.Step(PinCodeStep.ADD_PIN_CODE_FIRST_STEP)
            )
        )
    }

    fun onFingerprintResult(result: ActivityResult) {
        // Any non-OK result does nothing and leaves this screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            if (shouldShowTouchIdTip() && LockScreenGuard.isDeviceSecure2(context)) {
                val theme = getKoinScope(this).get<ThemeProvider>().getTheme()
                AlertDialog.Builder(requireContext(), theme)
                    .setTitle(StringRes.fingerprint_available)
                    .setMessage(StringRes.fingerprint_available_desc)
                    .setNegativeButton(StringRes.setup_later) { _, _ ->
                        onSetupLaterClick()
                    }
                    .setPositiveButton(StringRes.pin_code_stub_enable) { _, _ ->
                        onEnableFingerprintClick()
                    }
                    .show()
            } else {
                // With no dialog to show, the patient check runs and touch id stays off.
                presenter.checkPatient(false)
            }
        }
    }

    fun onSetupLaterClick() {
        // Finishes with OK without a patient check, so this path never routes to cabinet connect.
        setResultCode(Activity.RESULT_OK)
        finishActivity()
    }

    fun onEnableFingerprintClick() {
        presenter.checkPatient(true)
    }

    fun onEnablePinClick(view: View) {
        // Reached only from the skip button in pin-required mode.
        router.navigate(Navigator.Screen.PatientRegistration(true))
    }

    fun onDiscardClick(view: View) {
        presenter.checkPatient(false)
    }

    override fun navigateAfterPinCheck(isNeedNavigateToCabinetConnect: Boolean) {
        if (isNeedNavigateToCabinetConnect) {
            // This branch sets no result code; the activity finishes and cabinet connect is
            // launched from the same context.
            finishActivity()
            CabinetConnectActivity.launch(requireContext())
        } else {
            setResultCode(Activity.RESULT_OK)
            finishActivity()
        }
    }

    override lateinit var presenter: HighSecurityPresenter

    override fun initPresenter() {
        presenter = HighSecurityPresenter(
            pinCodeStorage = AppInjector.getAppComponentLazy().pinStore,
            patientInteractor = profileInteractor
        )
    }

    fun shouldShowTouchIdTip(): Boolean {
        // Missing arguments or a missing key both count as false.
        return arguments?.getBoolean("extra::SHOW_TOUCH_ID_TIP") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updatePinButtons(AppInjector.getJsonConfigLazy().isPinCodeRequired)
        enableButton.setOnClickListener { onEnableClick(it) }
    }

    fun updatePinButtons(isPinCodeRequired: Boolean) {
        // Pin required: the buttons read next and discard, and discard opens registration; not
        // required: enable and setup later, and setup later runs the patient check without touch
        // id.
        if (isPinCodeRequired) {
            enableButton.text = getString(StringRes.next)
            skipButton.text = getString(StringRes.discard)
            skipButton.setOnClickListener { onEnablePinClick(it) }
        } else {
            enableButton.text = getString(StringRes.pin_code_stub_enable)
            skipButton.text = getString(StringRes.setup_later)
            skipButton.setOnClickListener { onDiscardClick(it) }
        }
    }
}
