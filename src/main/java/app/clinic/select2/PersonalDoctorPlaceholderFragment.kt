/*
 * Drives a placeholder screen that offers a clinic chat and a callback request. The clinic id from
 * the arguments decides whether both buttons are shown and is also handed to the chat starter
 * delegate. Button taps go to the presenter, whose view callbacks may open a time picker, start a
 * phone-editing flow, deny the action, or open a chat room. The two started activities report back
 * through onActivityResult, keyed by request code: a chosen time continues the callback request,
 * and a successful phone edit restarts it. A successful callback request or an opened room
 * finishes the activity.
 */
package app.clinic.select2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import app.extensions.finishActivity
import app.extensions.resultOk
import app.intent.getErrorCode
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen.ActivityFragmentSource
import app.navigation7.Navigator.Screen.RoomSource
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.fragmentView
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import app.strings.StringRes
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class PersonalDoctorPlaceholderFragment : BaseFragment(), ClinicCallBackView {

    override val layoutResId = LayoutIds.activity_personal_doctor_placeholder

    override lateinit var presenter: ClinicCallBackPresenter

    val callBackButton: Button by fragmentView(ResourceIds.ppdp_callMeBackButton)

    val writeToChatButton: Button by fragmentView(ResourceIds.ppdp_writeToChatButton)

    /**
     * This is set in onViewCreated, and showClinicCallAllowed reads it with !!, so it relies on
     * the value stored there.
     */
    private var clinicId: Long? = 0

    private val router: Navigator by inject()

    override fun showChatRoom(roomId: Long) {
        router.navigate(RoomSource(roomId, "\u041c\u0435\u043d\u044e"))
        finishActivity()
    }

    /**
     * Disables both buttons while a chat start is running, so neither can launch a second request.
     * The error argument is not used here.
     */
    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        writeToChatButton.isEnabled = !isInProgress
        callBackButton.isEnabled = !isInProgress
    }

    /**
     * An error takes priority. Otherwise, progress ending without an error counts as success,
     * which shows a confirmation and closes the screen. While progress is still true and there is
     * no error, nothing happens.
     */
    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        when {
            error != null -> showError(error = error)
            !isInProgress -> {
                showMessage(StringRes.callback_request_success)
                finishActivity()
            }
        }
    }

    override fun showCallBackError() {
        showError(StringRes.clinic_call_back_is_not_available)
    }

    /**
     * Opens the time-selection screen for a result; the answer arrives in onActivityResult under
     * RC_CALL_TIME.
     */
    override fun showTimeRequest() {
        router.navigate(ActivityFragmentSource(requireActivity(), this, RC_CALL_TIME, "\u041c\u0435\u043d\u044e"))
    }

    override fun initPresenter() {
        presenter = ClinicCallBackPresenter(get<UserIdSource>(), getSettingsStore(), getSessionStore())
    }

    /**
     * The phone-editing flow reports back under RC_PHONE_EDIT, where success retries the callback
     * request.
     */
    override fun showPhoneVerificationPrompt() {
        PatientPhoneEditFlowActivity.start(requireActivity(), this, RC_PHONE_EDIT)
    }

    override fun showChatDenied() {
        showMessage(StringRes.clinic_chat_is_not_available)
    }

    /**
     * Once the presenter allows the call, the actual request is made for the current clinic id.
     */
    override fun showClinicCallAllowed() {
        presenter.clinicCallBackDelegate.requestCallBack(clinicId!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            RC_CALL_TIME -> {
                if (resultCode == resultOk()) {
                    // If the data or the extra is missing, -1 is passed on as the selected time.
                    presenter.clinicCallBackDelegate.onCallBackTimeSelected(
                        data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
                    )
                }
            }

            RC_PHONE_EDIT -> {
                if (resultCode == resultOk()) {
                    // After a successful phone edit, the whole callback request runs again from
                    // the start rather than resuming.
                    presenter.onPerformRequestClinicCallBack()
                } else if (resultCode == getErrorCode()) {
                    // Only a non-empty message is shown; other result codes, such as a cancel, are
                    // ignored.
                    data?.getStringExtra(EXTRA_STUPID_ERROR)?.takeIf { it.isNotEmpty() }?.let { showError(errorMessage = it) }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so this becomes null only when there are no
        // arguments at all.
        clinicId = arguments?.getLong("extra::clinic_id")
        clinicId?.let {
            presenter.chatStarterDelegate.setClinicId(it)
        }

        // Without a clinic id, both actions are hidden, since each one needs that id.
        callBackButton.setVisible(clinicId != null)
        writeToChatButton.setVisible(clinicId != null)

        // The nullable id is passed as is, and the delegate decides how to handle it.
        writeToChatButton.setOnClickListener {
            presenter.chatStarterDelegate.onGoToRenmeRixRoom(clinicId)
        }
        callBackButton.setOnClickListener { presenter.onPerformRequestClinicCallBack() }
    }

    override fun showOwnerOnlyMessage() {
        showMessage(StringRes.owner_phone_empty)
    }

    companion object {

        /**
         * Separate request codes keep the time-picker and phone-edit results apart in
         * onActivityResult.
         */
        private const val RC_CALL_TIME = 4444

        private const val RC_PHONE_EDIT = 3456

        private const val EXTRA_STUPID_ERROR = "extra::stupid_error"

    }

}
