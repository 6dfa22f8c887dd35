/*
 * Shows the chat-type choice screen for one doctor and routes the user to either an instant chat
 * or a chat appointment. onCreate reads the doctor id from the arguments and hands it to the
 * presenter, and the two buttons send taps to the presenter's two delegates. The delegates answer
 * through the view interfaces: they navigate to a room or to the appointment screen and then
 * finish the hosting activity, or they report an error. The presenter is lateinit and is first
 * read in onCreate, so initPresenter must have assigned it before that point.
 */
package app.clinic.select2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import app.extensions.finishActivity
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen.DoctorVisit as DoctorChatSource
import app.navigation7.Navigator.Screen.RoomSource
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.ext.setMediumFont
import app.viewfinder.fragmentView
import app.logging.Logger2
import auth.presenter.LogoutAware
import app.chat3.DoctorClinicView
import app.chat3.DoctorChatStarterView
import app.strings.StringRes
import org.koin.android.ext.android.inject

class ChatTypeFragment: PresenterViewFragment<ChatTypePresenter>(),
    DoctorClinicView,
    DoctorChatStarterView,
    LogoutAware,
    View.OnClickListener {

    override val titleResId = StringRes.title_screen_edit_doctor
    override val layoutResId = LayoutIds.dialog_chat_select

    override lateinit var presenter: ChatTypePresenter

    val costLabel        : TextView by fragmentView(ResourceIds.dcs_tv_cost)
    val costFreeLabel    : TextView by fragmentView(ResourceIds.dcs_tv_cost_free)
    val appointmentButton: Button  by fragmentView(ResourceIds.dcs_btn_appointment)
    val instantButton    : Button  by fragmentView(ResourceIds.dcs_btn_instant)

    private val router: Navigator by inject()

    /**
     * Opens the room the starter delegate found or created, then finishes the activity so this
     * chooser does not stay on the back stack behind the chat.
     */
    override fun openChatRoom(roomId: Long) {
        router.navigate(RoomSource(roomId, "\u041c\u0435\u043d\u044e"))
        finishActivity()
    }

    /**
     * The clinic id is passed through as given and may be null, so the appointment screen can also
     * be opened without a clinic.
     */
    override fun goToMakeChatAppointment(doctorId: Long, clinicId: Long?) {
        router.navigate(DoctorChatSource(doctorId, "chat", clinicId, null))
        finishActivity()
    }

    override fun initPresenter() {
        presenter = ChatTypePresenter(getSettingsStore(), getSessionStore())
    }

    /**
     * Only the error is acted on; the progress flag is ignored, so the buttons are not disabled
     * while a room is being opened or created.
     */
    override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
        if (error != null) {
            showError(error = error)
        }
    }

    /**
     * Both buttons share this fragment as their listener and are told apart by view id; any other
     * id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.dcs_btn_appointment -> presenter.chatTypeDelegate.goToMakeChatAppointment()
            ResourceIds.dcs_btn_instant -> presenter.doctorChatStarterDelegate.openOrCreateChatRoom()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing, the id becomes -1, and that value is still passed to the
        // presenter.
        val doctorId = arguments?.getLong("extra::doctor_id", -1L) ?: -1L
        if (logEnabled) {
            Logger2.d(loggerTag, "Showing chat type screen for doctorId = $doctorId")
        }
        presenter.setDoctorId(doctorId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these two buttons are wired to onClick; the cost labels only get their font set.
        appointmentButton.setOnClickListener(this)
        instantButton.setOnClickListener(this)
        costLabel.setMediumFont()
        costFreeLabel.setMediumFont()
    }

    /**
     * Worked cases: (0, 0) shows the free text; (500, 0) and (500, 500) show a single price of
     * 500; (300, 700) shows a range; (0, 700) also falls into the range branch, because the
     * single-price branch needs a non-zero priceFrom.
     */
    override fun showChatPrice(priceFrom: Int, priceTo: Int) {
        costLabel.text = if (priceFrom == 0 && priceTo == 0) {
            getString(StringRes.price_free)
        } else if (priceFrom != 0 && (priceTo == 0 || priceFrom == priceTo)) {
            getString(StringRes.price_with_currency, priceFrom)
        } else {
            getString(StringRes.price_from_to_chat, priceFrom, priceTo)
        }
    }

}
