/*
 * Drives the account security settings screen: it shows the patient's email, phone, two-factor
 * switch and auto-deletion status, and passes user actions to the presenter's delegates. Clicks go
 * through onClick, and deletions and ending sessions first show a confirm dialog whose positive
 * answer arrives in onPositive. The presenter calls back the open* methods, which start other
 * activities, and results for the flows started with a request code return to onActivityResult.
 * The two-factor switch's listener is removed while the switch is set from code, so only user
 * toggles reach onTwoFactorAuthStateChanged. When an error, a cancel or a failed verification
 * follows a toggle, the switch is flipped back to its previous state.
 */
package app.security2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.bootstrap.DependencyAccess
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.intent.getErrorCode
import app.koin2.getKoinScope
import app.ui.BaseFragment
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.user.MutableUserIdSource
import app.viewfinder.fragmentView
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import me.ondoc.patient.ui.screens.settings.management.AccountManagementActivity
import me.ondoc.patient.ui.screens.settings.security.deletion.email.PatientEmailDeletionFlowActivity
import me.ondoc.patient.ui.screens.settings.security.deletion.phone.PatientPhoneDeletionFlowActivity
import me.ondoc.patient.ui.screens.settings.security.edit.email.PatientEmailEditFlowActivity
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.patient.ui.screens.settings.security.password.PatientChangePasswordActivity
import me.ondoc.patient.ui.screens.settings.security.pincode.PinCodeSettingsActivity
import sg0.R
import wu.StringRes

/**
 * One instance is the listener for clicks, switch changes, dialog results and status choices, so
 * each handler below branches on a view id or a request code.
 */
class PatientSecurityFragment : BaseFragment(), PatientSecurityView, DialogResultListener, StatusChooserListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    override val titleRes: Int = StringRes.security

    override val layoutId: Int = R.layout.fragment_security

    override lateinit var presenter: PatientSecurityPresenter

    private var controlsLocked: Boolean = false

    /**
     * Every request code must differ from the others, because onActivityResult and onPositive tell
     * results apart only by equality; emailDeletionRequestCode and phoneDeletionRequestCode each
     * serve as both a dialog id and an activity request code.
     */
    private val editEmailRequestCode: Int = 1234

    private val editPhoneRequestCode: Int = 2345

    private val emailDeletionRequestCode: Int = 9988

    private val phoneDeletionRequestCode: Int = 8899

    private val endSessionsRequestCode: Int = 8900

    private val phoneVerificationRequestCode: Int = 3456

    private val emailLabel: TextView by fragmentView(R.id.fsec_tv_email)

    private val editEmailButton: ImageButton by fragmentView(R.id.fsec_btn_edit_email)

    private val removeEmailButton: ImageButton by fragmentView(R.id.fsec_btn_remove_email)

    private val phoneLabel: TextView by fragmentView(R.id.fsec_tv_phone)

    private val editPhoneButton: ImageButton by fragmentView(R.id.fsec_btn_edit_phone)

    private val removePhoneButton: ImageButton by fragmentView(R.id.fsec_btn_remove_phone)

    private val editPasswordButton: ImageButton by fragmentView(R.id.fsec_btn_edit_password)

    private val twoFactorContainer: View by fragmentView(R.id.fsec_container_two_factor)

    private val twoFactorSwitch: SwitchCompat by fragmentView(R.id.fsec_switch_two_factor)

    private val deviceAuthContainer: View by fragmentView(R.id.fsec_container_device_auth)

    private val pinCodeContainer: View by fragmentView(R.id.fsec_container_pin_code)

    private val endSessionsContainer: View by fragmentView(R.id.fsec_container_end_sessions)

    private val deleteAccountContainer: View by fragmentView(R.id.fsec_container_delete_account)

    private val autoDeleteAccountStatus: TextView by fragmentView(R.id.fsec_tv_auto_delete_status)

    private val deviceAuthSwitch: SwitchCompat by fragmentView(R.id.fsec_switch_device_auth)

    /**
     * Enables or disables all edit buttons, containers and switches together, while the email and
     * phone labels are left as they are. autoDeleteAccountStatus is not in the list, so it stays
     * clickable while locked.
     */
    override fun setControlsLocked(locked: Boolean) {
        val views = arrayOf<View>(
            editEmailButton,
            removeEmailButton,
            editPhoneButton,
            removePhoneButton,
            editPasswordButton,
            twoFactorContainer,
            twoFactorSwitch,
            deviceAuthContainer,
            pinCodeContainer,
            endSessionsContainer,
            deleteAccountContainer,
            deviceAuthSwitch
        )

        views.forEach { it.isEnabled = !locked }

        controlsLocked = locked
    }

    override fun createPresenter() {
        presenter = PatientSecurityPresenter(getKoinScope().get<MutableUserIdSource>(), DependencyAccess.apiClient, DependencyAccess.asyncProcessor)
    }

    /**
     * Ends the base load state and unlocks through loadingView, leaving this fragment's own
     * controls as setControlsLocked last set them.
     */
    override fun hideLoading() {
        super.onLoadComplete()
        loadingView.setControlsLocked(locked = false)
    }

    /**
     * Re-enables this fragment's own controls, then locks through loadingView, so during loading
     * the lock comes from loadingView rather than from the local view list.
     */
    override fun showLoading() {
        setControlsLocked(locked = false)
        loadingView.setControlsLocked(locked = true)
    }

    override fun showProfileLoading() {
        super.onLoadStart()
    }

    override fun hideProgress2() {
        super.onLoadComplete()
    }

    /**
     * An empty phone shows the no_phone placeholder text instead of a blank label.
     */
    override fun setPhone(phone: String) {
        if (phone.isEmpty()) {
            phoneLabel.setText(StringRes.no_phone)
        } else {
            phoneLabel.text = phone
        }
    }

    /**
     * An empty email shows the no_email placeholder text instead of a blank label.
     */
    override fun setEmail(email: String) {
        if (email.isEmpty()) {
            emailLabel.setText(StringRes.no_email)
        } else {
            emailLabel.text = email
        }
    }

    /**
     * Removing the listener first stops the change to isChecked from calling onCheckedChanged,
     * which would send another request to the presenter. The listener is set again afterwards so
     * that later user toggles are still reported.
     */
    override fun setTwoFactorAuthEnabled(enabled: Boolean) {
        twoFactorSwitch.setOnCheckedChangeListener(null)

        twoFactorSwitch.isChecked = enabled

        twoFactorSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Starts the phone edit flow under editPhoneRequestCode; onActivityResult refreshes the
     * profile when it returns OK.
     */
    override fun openTorroRio() {
        PatientPhoneEditFlowActivity.start(requireActivity(), this, editPhoneRequestCode)
    }

    /**
     * Starts the email deletion flow under emailDeletionRequestCode, which is the same code as the
     * email deletion confirm dialog.
     */
    override fun openPasswordChange() {
        PatientEmailDeletionFlowActivity.start(requireActivity(), this, emailDeletionRequestCode)
    }

    /**
     * Starts the phone deletion flow under phoneDeletionRequestCode, which is the same code as the
     * phone deletion confirm dialog.
     */
    override fun openDocuments() {
        PatientPhoneDeletionFlowActivity.start(requireActivity(), this, phoneDeletionRequestCode)
    }

    /**
     * PinCodeSettingsActivity is started without a request code, so no result from it is handled
     * here.
     */
    override fun openSupport() {
        PinCodeSettingsActivity.start(requireActivity())
    }

    /**
     * Starts the same activity as openTorroRio, but under phoneVerificationRequestCode, so its
     * result takes the two-factor branch of onActivityResult.
     */
    override fun openPhoneVerification() {
        PatientPhoneEditFlowActivity.start(requireActivity(), this, phoneVerificationRequestCode)
    }

    override fun openPhoneChange() {
        // Starts the email edit flow under editEmailRequestCode.
        PatientEmailEditFlowActivity.start(requireActivity(), this, editEmailRequestCode)
    }

    override fun openEmailChange() {
        AccountManagementActivity.start(requireActivity())
    }

    override fun openSessions() {
        PatientChangePasswordActivity.start(requireActivity())
    }

    /**
     * After showing the error, flips the two-factor switch to the opposite of its current state
     * without firing the listener, so a toggle that led to this error is undone on screen.
     */
    override fun showError(error: Throwable) {
        super.showLoadError(error)

        loadingView.setControlsLocked(locked = false)

        setTwoFactorAuthEnabled(enabled = !twoFactorSwitch.isChecked)
    }

    /**
     * loadingView stays locked while processing is true; an error only adds a message, and
     * unlocking waits for a call with processing false.
     */
    override fun onEndSessionsProcessing(processing: Boolean, error: Throwable?) {
        loadingView.setControlsLocked(processing)

        if (error != null) {
            showMessage(error = error)
        }
    }

    /**
     * The retry action calls patientSecurityDelegate.refresh().
     */
    fun onLogoutRetry(error: Throwable) {
        setControlsLocked(locked = false)

        showMessage(error = error, actionLabel = StringRes.retry, action = { presenter.patientSecurityDelegate.refresh() })
    }

    /**
     * The remove buttons are visible only when the account is verified.
     */
    override fun setVerificationStatus(isVerified: Boolean) {
        if (isVerified) {
            removeEmailButton.setVisible()

            removePhoneButton.setVisible()
        } else {
            removeEmailButton.setInvisible()

            removePhoneButton.setInvisible()
        }
    }

    /**
     * The dialog carries emailDeletionRequestCode, so a positive answer reaches onPositive with
     * that code; each confirm dialog uses its own tag.
     */
    fun showEmailDeletionConfirm() {
        TwoButtonDialogFragment
            .newInstance(emailDeletionRequestCode, messageResId = StringRes.message_dialog_remove_email, positiveResId = StringRes.turn_off)
            .show(childFragmentManager, "confirm_email_deletion_fragment_tag")
    }

    fun showEndSessionsConfirm() {
        TwoButtonDialogFragment
            .newInstance(endSessionsRequestCode, messageResId = StringRes.message_dialog_end_sessions, positiveResId = StringRes.confirm)
            .show(childFragmentManager, "confirm_end_sessions_dialog_tag")
    }

    fun showPhoneDeletionConfirm() {
        TwoButtonDialogFragment
            .newInstance(phoneDeletionRequestCode, messageResId = StringRes.message_dialog_remove_phone, positiveResId = StringRes.turn_off)
            .show(childFragmentManager, "confirm_phone_deletion_fragment_tag")
    }

    /**
     * Shows the ExpiredTimeState chooser for the given type under a fixed tag.
     */
    override fun showFreezeType(type : IssuerState) {
        ExpiredTimeState.newInstance(type).show(childFragmentManager, "status_chooser_dialog_tag")
    }

    override fun setFreezeStatus(type : IssuerState) {
        autoDeleteAccountStatus.text = type.getTitle(requireContext())
    }

    /**
     * The label is updated straight away with the chosen type's title, without waiting for
     * selectType to finish.
     */
    override fun onAutoDeletionSelected(type: IssuerState)
    {
        presenter.autoDeletionDelegate.selectType(type)
        autoDeleteAccountStatus.text = type.getTitle(requireContext())
    }

    /**
     * Only positive answers are handled: email deletion calls the delegate's openPasswordChange,
     * phone deletion its openDocuments, and end sessions starts endSessions. Any other code is
     * ignored.
     */
    override fun onPositive(requestCode: Int) {
        if (requestCode == emailDeletionRequestCode) {
            presenter.patientSecurityDelegate.openPasswordChange()
        } else if (requestCode == phoneDeletionRequestCode ) {
            presenter.patientSecurityDelegate.openDocuments()
        } else if (requestCode == endSessionsRequestCode){
            presenter.endSessionsDelegate.endSessions()
        }
    }

    /**
     * For the four edit and deletion flows, OK refreshes the profile, the error code shows the
     * returned message, and any other result, such as a cancel, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == editEmailRequestCode || requestCode == emailDeletionRequestCode
                || requestCode == editPhoneRequestCode || requestCode == phoneDeletionRequestCode -> {
                when {
                    resultCode == resultOk() -> {
                        presenter.patientSecurityDelegate.refresh()
                    }
                    resultCode == getErrorCode() -> {
                        // A null or empty extra shows no message.
                        val error = data?.getStringExtra("extra::stupid_error")

                        if (!error.isNullOrEmpty()) {
                            showMessage(message = error)
                        }
                    }
                }
            }

            // Phone verification is opened when a two-factor toggle meets an unverified phone. For
            // example, turning the switch on shows it checked, and an OK result resends true
            // through the presenter, which checks verification again. A cancel or an error
            // unchecks the switch again with no new request.
            requestCode == phoneVerificationRequestCode -> {
                when {

                    resultCode == resultOk() -> {
                        presenter.onTwoFactorAuthStateChanged(twoFactorSwitch.isChecked)
                    }

                    resultCode == resultCanceled() -> {
                        setTwoFactorAuthEnabled(enabled = !twoFactorSwitch.isChecked)
                    }

                    resultCode == getErrorCode() -> {
                        val error = data?.getStringExtra("extra::stupid_error")

                        if (!error.isNullOrEmpty()) {
                            showMessage(message = error)
                        }

                        setTwoFactorAuthEnabled(enabled = !twoFactorSwitch.isChecked)
                    }
                }
            }

            else -> {
                // Request codes not listed above go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Only the two-factor switch id is matched; checked changes from deviceAuthSwitch arrive here
     * too but hit no branch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.fsec_switch_two_factor -> {
                presenter.onTwoFactorAuthStateChanged(isChecked)
            }
        }
    }

    /**
     * The delegate calls made here differ from the button names: edit email calls openPhoneChange,
     * edit phone calls openTorroRio, edit password calls openSessions, the PIN container calls
     * openSupport, and delete account calls openEmailChange.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fsec_btn_edit_email -> {
                presenter.patientSecurityDelegate.openPhoneChange()
            }

            R.id.fsec_btn_remove_email -> {
                showEmailDeletionConfirm()
            }

            R.id.fsec_btn_edit_phone -> {
                presenter.patientSecurityDelegate.openTorroRio()
            }

            R.id.fsec_btn_remove_phone -> {
                showPhoneDeletionConfirm()
            }

            R.id.fsec_btn_edit_password -> {
                presenter.patientSecurityDelegate.openSessions()
            }

            R.id.fsec_container_two_factor -> {
                // toggle() changes isChecked while the listener is attached, so the switch's
                // onCheckedChanged path runs just as if it had been tapped.
                twoFactorSwitch.toggle()
            }

            R.id.fsec_container_pin_code -> {
                presenter.patientSecurityDelegate.openSupport()
            }

            R.id.fsec_container_end_sessions -> {
                showEndSessionsConfirm()
            }

            R.id.fsec_container_delete_account -> {
                presenter.patientSecurityDelegate.openEmailChange()
            }

            R.id.fsec_container_device_auth -> {
                deviceAuthSwitch.toggle()
            }

            R.id.fsec_tv_auto_delete_status -> {
                // Tapping the status label asks the delegate to update the freeze type.
                presenter.patientSecurityDelegate.updateFreezeType()
            }
        }
    }

    /**
     * Listeners are set up here once the views exist; setTwoFactorAuthEnabled later removes and
     * restores the two-factor switch listener each time it runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editEmailButton.setOnClickListener(this)

        removeEmailButton.setOnClickListener(this)

        editPhoneButton.setOnClickListener(this)

        removePhoneButton.setOnClickListener(this)

        editPasswordButton.setOnClickListener(this)

        twoFactorContainer.setOnClickListener(this)

        twoFactorSwitch.setOnCheckedChangeListener(this)

        deviceAuthContainer.setOnClickListener(this)

        pinCodeContainer.setOnClickListener(this)

        endSessionsContainer.setOnClickListener(this)

        deleteAccountContainer.setOnClickListener(this)

        deviceAuthSwitch.setOnCheckedChangeListener(this)

        autoDeleteAccountStatus.setOnClickListener(this)
    }
}
