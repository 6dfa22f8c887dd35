/*
 * Three buttons report through one onClick, which hands each click to the presenter's clinic or
 * chat delegate. The delegates answer through the ClinicAvailabilityView and RenmeRixRoomView
 * callbacks below, which dial, navigate or show messages. The booking args reach the presenter in
 * onCreate, before the view exists. The Navigator is resolved from the Koin scope only on first
 * use.
 */
package appointment.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.bootstrap.DependencyAccess
import app.clinic.ui3.RenmeRixRoomView
import app.format.PhoneFormatter
import app.ids.Id
import app.ids.Layout2
import app.intent.dialNumber
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import appointment.ClinicAvailabilityView
import auth.presenter.LogoutAware
import wu.StringRes

/**
 * Shown by AppointmentContainerFragment when the clinic takes no callbacks: call the clinic, write
 * to its chat, or go to the clinic to book there.
 */
class AppointmentSimpleCallFragment : BaseFragment(), ClinicAvailabilityView, RenmeRixRoomView, LogoutAware,
        View.OnClickListener {

    override val layoutId: Int = Layout2.fragment_appointment_simple_call

    private val callbackButton: Button by fragmentView(Id.fasc_btn_callback)
    private val makeCallButton: Button by fragmentView(Id.fasc_btn_make_call)
    private val makeChatButton: Button by fragmentView(Id.fasc_btn_make_chat)

    private val navigator: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Navigator>() }

    override lateinit var presenter: AppointmentSimpleCallPresenter

    override fun initPresenter() {
        // The first dependency is resolved by type from the fragment's Koin scope.
        presenter = AppointmentSimpleCallPresenter(getKoinScope().get(), DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container passes the booking args under this key; a missing map throws here.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        callbackButton.setOnClickListener(this)
        makeCallButton.setOnClickListener(this)
        makeChatButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            Id.fasc_btn_callback -> presenter.clinicDelegate.onPerformRequestClinicCallBack()
            Id.fasc_btn_make_call -> presenter.clinicDelegate.showPhone()
            Id.fasc_btn_make_chat -> presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom()
        }
    }

    //region ClinicAvailabilityView
    override fun showAvailability(isAvailable: Boolean) {
        // Availability enables only the callback and call buttons; the chat button's visibility
        // comes from showPriceVisibility instead.
        callbackButton.isEnabled = isAvailable
        makeCallButton.isEnabled = isAvailable
    }

    override fun showPhone(phone: Long?) {
        // With a null phone, the owner_phone_empty message is shown and nothing is dialed.
        if (phone == null) {
            showMessage(StringRes.owner_phone_empty)
            return
        }
        // The number is normalized as text; if normalizePhone returns null, an empty string is
        // dialed.
        context?.dialNumber(PhoneFormatter.normalizePhone(phone.toString()) ?: "")
    }

    override fun showPriceVisibility(isAvailable: Boolean) {
        // Despite its name, this shows or hides the chat button, not a price.
        makeChatButton.setVisible(isAvailable)
    }

    override fun openClinic(clinicId: Long) {
        navigator.navigate(Navigator.Screen.ClinicScreen(clinicId))
    }
    //endregion

    //region RenmeRixRoomView
    override fun showChatRoom(roomId: Long) {
        // Opens the chat room with a fixed source label.
        navigator.navigate(Navigator.Screen.ChatRoomSource(roomId, "Меню"))
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        // The loading indicator follows the starter's progress, and any error is shown in addition
        // to it.
        setLoading(isInProgress)
        if (error != null) showError(0, null, error)
    }

    override fun showChatDenied() {
        // When the chat is refused, this message is shown in place of navigation.
        showMessage(StringRes.clinic_chat_is_not_available)
    }
    //endregion
}
