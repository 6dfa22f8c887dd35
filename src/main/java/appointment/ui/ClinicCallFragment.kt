/*
 * Shows three clinic contact actions (phone call, call back and chat) plus a cancel button.
 * ClinicCallPresenter pushes each action's availability in through the show methods. Each push
 * stores an enabled flag and its target (chat id, phone or clinic id) and swaps the button's
 * background between its normal and disabled drawables. A click acts only when its flag is set and
 * otherwise shows an error. When a target is missing, a selection screen is opened for a result,
 * and onActivityResult maps each request code back to the next presenter call.
 */
package appointment.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.resultOk
import app.format.PhoneFormatter
import app.ids.Id
import app.ids.Layout2
import app.intent.dialNumber
import app.intent.getErrorCode
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.res.DrawableIds
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import wu.StringRes

class ClinicCallFragment : BaseFragment(), ClinicCallView, View.OnClickListener {

    override val layoutId: Int = Layout2.fragment_call_clinic

    /**
     * -1 means no chat id is known; a chat click needs both isChatEnabled and a value other than
     * -1.
     */
    private var renmeRixId: Long = -1
    private var isChatEnabled: Boolean = false

    /**
     * Null or empty makes callClinic ask the presenter to pick a clinic instead of dialling.
     */
    private var clinicCallPhone: String? = null
    private var isMakeCallEnabled: Boolean = false

    /**
     * -1 means no clinic is chosen for a call back yet; callBackClinic and the clinic-selection
     * result then ask the presenter to pick one.
     */
    private var callBackClinicId: Long = -1

    private var isCallBackEnabled:Boolean = false

    val callBackButton by fragmentView<ImageButton>(Id.fcc_btn_call_back)
    val startChatButton by fragmentView<ImageButton>(Id.fcc_btn_start_chat)
    val makeCallButton by fragmentView<ImageButton>(Id.fcc_btn_make_call)
    private val cancelButton by fragmentView<Button>(android.R.id.button2)

    /**
     * Fetched from the Koin scope on first use only, under a lock, and reused for every
     * navigation.
     */
    private val clinicCallRouter: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Navigator>() }
    override lateinit var presenter: ClinicCallPresenter

    override fun initPresenter() {
        presenter = ClinicCallPresenter(getKoinScope().get(),DependencyAccess.getSettingsStore(),DependencyAccess.getSessionStore())
    }

    override fun showChatAvailability(isAvailable:Boolean, renmeRixId:Long){
        isChatEnabled =isAvailable
        this.renmeRixId = renmeRixId
        // The chat id is also handed to the presenter as its clinic id.
        presenter.setClinicId(renmeRixId)
        startChatButton.setBackgroundResource(if (isChatEnabled) DrawableIds.bg_button_start_chat else DrawableIds.bg_button_start_chat_disabled)
    }

    /** A profile of another family that the user only sees can't ask for a call back. */
    override fun showForeignProfileError() {
        showError(StringRes.clinic_call_back_is_not_available,null,null)
    }

    override fun showCallBackError() {
        showError(StringRes.clinic_call_back_is_not_available,null,null)
    }

    fun showOwnerPhoneEmpty() {
        showMessage(StringRes.owner_phone_empty)
    }

    override fun showChatRoom(roomId: Long) {
        clinicCallRouter.navigate(Navigator.Screen.ChatRoomSource(roomId,"Меню"))
    }

    override fun showPhoneNotVerified() {
        val activity = requireActivity()
        // The selection screen's result returns through onActivityResult under
        // SELECT_CLINIC_FOR_CALL_REQUESTCODE.
        clinicCallRouter.navigate(Navigator.Screen.ClinicSelectionSource(activity,this, SELECT_CLINIC_FOR_CALL_REQUESTCODE))
    }

    override fun showCallbackAvailability(isAvailable: Boolean, clinicCallBackId: Long) {
        isCallBackEnabled = isAvailable
        this.callBackClinicId = clinicCallBackId
        // The button stays clickable either way; onClick checks isCallBackEnabled.
        callBackButton.setBackgroundResource(if (isCallBackEnabled) DrawableIds.bg_button_call_back else DrawableIds.bg_button_call_back_disabled)
    }

    override fun showChatDenied() {
        showMessage(StringRes.clinic_chat_is_not_available,null)
    }

    override fun showCallPhone(isAvailable: Boolean, clinicCallPhone: String?) {
        isMakeCallEnabled = isAvailable
        this.clinicCallPhone = clinicCallPhone

        makeCallButton.setBackgroundResource(if (isMakeCallEnabled) DrawableIds.bg_button_make_call else DrawableIds.bg_button_make_call_disabled)
    }

    override fun showDoctorId(doctorId: Long) {
        val activity = requireActivity()
        // The chosen clinic comes back in EXTRA_CLINIC_ID under
        // SELECT_DOCTOR_FOR_CALL_BACK_REQUESTCODE.
        clinicCallRouter.navigate(Navigator.Screen.DoctorSelectionSource(activity,this,doctorId, SELECT_DOCTOR_FOR_CALL_BACK_REQUESTCODE))
    }

    override fun showTimeRequest() {
        val activity = requireActivity()
        // The picked time comes back in EXTRA_CALL_BACK_TIME and goes to the call-back delegate.
        clinicCallRouter.navigate(Navigator.Screen.ActivityFragmentSource(activity,this,SELECT_TIME_FOR_CALL_BACK_REQUESTCODE,"Меню"))

    }

    override fun showClinicDoctor(clinicId: Long, doctorId: Long) {
        presenter.clinicCallBackDelegate.requestCallBack(clinicId, doctorId)
    }

    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        // With (true, null) only the loader shows; (false, null) reports success; any error is
        // shown instead of the success message.
        progressListener.setLoading(isInProgress)
        if (error!=null) {
            showError(0,null,error)
        } else
        if (!isInProgress) {
            showMessage(StringRes.callback_request_success,null)
        }
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        // Unlike the call-back progress, this path shows no success message, only errors.
        super.setLoading(isInProgress)
        if (error!=null) {
            showError(0,null,error)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SELECT_CLINIC_FOR_CALL_REQUESTCODE  -> {
                if (resultCode == resultOk()) {
                    // Same branching as callBackClinic: with no clinic yet the presenter picks
                    // one, otherwise it requests the call back at once.
                    if (callBackClinicId == -1L) {
                        presenter.onGoToIxbeDexForCallBack()
                    } else {
                        presenter.onPerformRequestClinicCallBack(callBackClinicId)
                    }
                } else
                if (resultCode == getErrorCode()) {
                    // Only a non-empty error text is shown; a missing extra or missing data shows
                    // nothing.
                    val error = data?.getStringExtra(EXTRA_STUPID_ERROR)
                    if (!error.isNullOrEmpty()) {
                        showError(0,error,null)
                    }
                }
            }
            SELECT_DOCTOR_FOR_CALL_BACK_REQUESTCODE -> {
                if (resultCode == resultOk()) {
                    // Missing data or extra gives -1L, which is passed on as is.
                    val clinicId = data?.getLongExtra(EXTRA_CLINIC_ID, -1L) ?: -1L
                    presenter.onPerformRequestClinicCallBack(clinicId)
                }
            }
            SELECT_TIME_FOR_CALL_BACK_REQUESTCODE -> {
                if (resultCode == resultOk()) {
                    // A missing time reaches the delegate as -1L.
                    val time = data?.getLongExtra(EXTRA_CALL_BACK_TIME, -1L) ?: -1L
                    presenter.clinicCallBackDelegate.onCallBackTimeSelected(time)
                }
            }
            6574 -> {
                if (resultCode == resultOk()) {
                    // An absent phone extra becomes an empty string and is still passed to
                    // callPhone.
                    val phone = data?.getStringExtra(EXTRA_PHONE) ?: ""
                    callPhone(phone)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four buttons share the single onClick below, which tells them apart by view id.
        cancelButton.setOnClickListener(this)
        makeCallButton.setOnClickListener(this)
        callBackButton.setOnClickListener(this)
        startChatButton.setOnClickListener(this)
    }

    private fun callPhone(phone: String) {
        // Every dial is counted first, whether it comes from a click or from a selection result.
        presenter.statisticsClinicCallDelegate.trackClinicCall()
        // When normalizePhone gives null, an empty number is dialled; without a context nothing is
        // dialled.
        context?.let { it.dialNumber(PhoneFormatter.normalizePhone(phone) ?: "") }
    }

    fun callClinic() {
        var phone = clinicCallPhone
        if (phone.isNullOrEmpty()) {
            presenter.onGoToIxbeDexForCall()
        } else
            callPhone(phone)
    }

    fun callBackClinic() {
        if (callBackClinicId == -1L) {
            presenter.onGoToIxbeDexForCallBack()
        } else {
            presenter.onPerformRequestClinicCallBack(callBackClinicId)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            Id.fcc_btn_make_call -> {
                if (isMakeCallEnabled) {
                    callClinic()
                } else {
                    showError(StringRes.clinic_call_is_not_available,null,null)
                }
            }
            Id.fcc_btn_call_back -> {
                if (isCallBackEnabled) {
                    callBackClinic()
                } else {
                    showError(StringRes.clinic_call_back_is_not_available,null,null)
                }
            }
            Id.fcc_btn_start_chat -> {
                // isChatEnabled alone is not enough: a chat id of -1 also leads to the error.
                if (isChatEnabled && renmeRixId != -1L) {
                    presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom(renmeRixId)
                } else {
                    showError(StringRes.clinic_chat_is_not_available,null,null)
                }
            }
            android.R.id.button2 -> {
                finishActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The doctor id comes from EXTRA_DOCTOR_ID or is -1L if absent; presenter must already be
        // set here because it is lateinit.
        val userId = arguments?.getLong(EXTRA_DOCTOR_ID, -1L) ?: -1L
        presenter.setDoctorId(userId)
    }

    companion object {

        const val EXTRA_DOCTOR_ID = "extra::doctor_id"

        /**
         * The three request codes differ, so onActivityResult can tell each result apart.
         */
        const val SELECT_CLINIC_FOR_CALL_REQUESTCODE = 3456

        const val SELECT_TIME_FOR_CALL_BACK_REQUESTCODE = 4444

        const val SELECT_DOCTOR_FOR_CALL_BACK_REQUESTCODE = 5647

        const val EXTRA_CLINIC_ID = "extra::clinic_id"

        /**
         * Key of the error text that the clinic-selection screen returns along with the error
         * result code.
         */
        const val EXTRA_STUPID_ERROR = "extra::stupid_error"

        const val EXTRA_CALL_BACK_TIME = "extra::call_back_time"

        const val EXTRA_PHONE = "extra::phone"

    }

}
