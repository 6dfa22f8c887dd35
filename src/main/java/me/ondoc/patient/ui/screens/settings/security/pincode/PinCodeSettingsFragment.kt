/*
 * Runs the pin-code security settings screen. It forwards taps and switch changes to the delegate
 * of a PinCodeSettingsPresenter, and it draws whatever the presenter pushes back through the
 * PinCodeView callbacks. Container and button clicks are routed by view id in onClick, while the
 * fingerprint switch reports through onCheckedChanged. Pin entry screens are opened through the
 * Navigator with an activity result launcher, and an OK result makes the delegate refresh its
 * state. The presenter is built in initPresenter from app-wide stores, and onViewCreated wires the
 * listeners through setupViews.
 */
package me.ondoc.patient.ui.screens.settings.security.pincode

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import auth.presenter.LogoutAware
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import core.StringRes
import me.ondoc.patient.ui.screens.pincode.PinCodeMode as PinCodeState
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import pincode.PinCodeView
import pincodeselection.PinCodeSelectionListener
import pinsettings.PinCodeSettingsPresenter
import app.security.LockScreenGuard
import app.security.PinCodeTime
import settings.R
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setMediumFont

class PinCodeSettingsFragment : BaseFragment(), PinCodeView, LogoutAware, CompoundButton.OnCheckedChangeListener,
    PinCodeSelectionListener, View.OnClickListener {
    companion object {
        /**
         * Value hasPinCode uses to hide the fingerprint row, so that the row takes no layout
         * space.
         */
        private const val GONE_VISIBILITY = View.GONE

        /**
         * Kept in the companion, so the launcher callback passes the fragment in explicitly. Only
         * RESULT_OK refreshes the delegate; a cancelled or other result leaves the shown state as
         * it was.
         */
        private fun handleActivityResult(
            fragment: PinCodeSettingsFragment,
            result: ActivityResult
        ) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.presenter.pinCodeSettingsDelegate.refreshState()
            }
        }
    }

    /**
     * Each view is looked up by its id through the fragmentView delegate.
     */
    val stubPinCodeView by fragmentView<ConstraintLayout>(R.id.fsec_container_stub)
    val enablePinCodeButton by fragmentView<Button>(R.id.fsec_btn_enable)
    val timePeriodContainer by fragmentView<LinearLayout>(R.id.fsec_container_time_period)
    val timePeriodLabel by fragmentView<TextView>(R.id.fsec_tv_period)
    val fingerprintContainer by fragmentView<LinearLayout>(R.id.fsec_container_fingerprint)
    val fingerprintSwitch by fragmentView<SwitchCompat>(R.id.fsec_switch_fingerprint)
    val changePinCodeContainer by fragmentView<LinearLayout>(R.id.fsec_container_change_code)
    val deletePinCodeContainer by fragmentView<LinearLayout>(R.id.fsec_container_delete_code)
    val disablePinCodeContainer by fragmentView<LinearLayout>(R.id.disablePinCodeContainer)
    val blockingPinCodeTitle by fragmentView<TextView>(R.id.fsec_tv_stub_title)

    override val titleRes = StringRes.title_screen_pin_code
    override val layoutId: Int
        get() = R.layout.fragment_pin_code_settings

    /**
     * The navigator is injected by Koin. The presenter is lateinit and assigned in initPresenter,
     * so reading it before that throws UninitializedPropertyAccessException.
     */
    private val store: Navigator by inject()
    override lateinit var presenter: PinCodeSettingsPresenter

    /**
     * Each call shows a new dialog, seeded with the given time, under a fixed tag in the child
     * fragment manager.
     */
    override fun showPinCodeTime(time: PinCodeTime) {
        LockTimeDialogFragment.newInstance(time)
            .show(childFragmentManager, "pin_code_time_period_dialog_tag")
    }

    /**
     * This only shows or hides the blocking stub container. No switch is
     * touched.
     */
    override fun setStubVisible(show: Boolean) {
        stubPinCodeView.isVisible = show
    }

    /**
     * Sets the checked state of the fingerprint switch. This fragment is passed as the listener to
     * setCheckedWithoutListener, so a state coming from the presenter is kept apart from the user
     * changes handled in onCheckedChanged.
     */
    override fun setChangePinEnabled(enable: Boolean) {
        fingerprintSwitch.setCheckedWithoutListener(enable, this)
    }

    override fun initPresenter() {
        presenter = PinCodeSettingsPresenter(
            AppInjector.appComponent.pinStore,
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    private fun setupViews() {
        blockingPinCodeTitle.setMediumFont()
        // Visibility of the disable section is decided once, from the global flag, when the views
        // are set up.
        updatePinCodeSectionVisibility(isPinCodeRequired = AppInjector.global().isPinCodeRequired)
        // All five click targets share onClick; disablePinCodeContainer gets no click listener
        // here.
        fingerprintContainer.setOnClickListener(this)
        timePeriodContainer.setOnClickListener(this)
        enablePinCodeButton.setOnClickListener(this)
        changePinCodeContainer.setOnClickListener(this)
        deletePinCodeContainer.setOnClickListener(this)
    }

    /**
     * The position picked in the period dialog is handed to the delegate unchanged.
     */
    override fun onTimePeriodSelected(position: Int) {
        presenter.pinCodeSettingsDelegate.onPeriodSelected(position)
    }

    /**
     * Besides answering, this shows the fingerprint row only when the device is secured, so each
     * call also updates the layout.
     */
    override fun hasPinCode(): Boolean {
        val hasPin = LockScreenGuard.isDeviceSecure2(context)
        fingerprintContainer.visibility = if (hasPin) {
            View.VISIBLE
        } else {
            GONE_VISIBILITY
        }
        return hasPin
    }

    /**
     * The pin screen's mode is built from state.state(), and its result comes back through
     * activityResultLauncher.
     */
    override fun openScreen(state: PinCodeState) {
        store.navigate(
            Navigator.Screen.PinCode.ForResult(
                activityResultLauncher,
                Navigator.Screen.PinCode.Mode.FromState(state.state()),
            ),
        )
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the fingerprint switch is acted on; changes from any other button are ignored.
        when (buttonView.id) {
            R.id.fsec_switch_fingerprint -> {
                presenter.pinCodeSettingsDelegate.setPinCodeEnabled(isChecked)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fsec_container_fingerprint -> {
                // Tapping the row toggles the switch. A change reaches the presenter only through
                // onCheckedChanged.
                fingerprintSwitch.toggle()
            }

            R.id.fsec_container_time_period -> {
                presenter.pinCodeSettingsDelegate.onPinCodeTimeClick()
            }

            R.id.fsec_btn_enable -> {
                presenter.pinCodeSettingsDelegate.onAddPinCodeClick()
            }

            R.id.fsec_container_change_code -> {
                presenter.pinCodeSettingsDelegate.onChangePinCodeClick()
            }

            R.id.fsec_container_delete_code -> {
                presenter.pinCodeSettingsDelegate.onRemovePinCodeClick()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showPeriodLabel(periodLabel: Int) {
        // periodLabel is a string resource id, not text.
        timePeriodLabel.setText(periodLabel)
    }

    /**
     * The disable section is shown only when a pin code is not required, e.g. false gives a
     * visible container.
     */
    fun updatePinCodeSectionVisibility(isPinCodeRequired: Boolean) {
        disablePinCodeContainer.isVisible = !isPinCodeRequired
    }

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(this, it)
        }
}
