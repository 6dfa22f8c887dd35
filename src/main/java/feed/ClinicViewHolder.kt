/*
 * Binds a clinic summary card in the feed list and sends its clicks to ClinicCallbacks. The access
 * levels of the family user for userId are read from Realm once, when the holder is built, so they
 * apply to every later bind of that holder. bind stores the model and callbacks, fills the name,
 * address and avatar, and then shows or hides each button by combining the model's flags with
 * those access levels. onClick reads the stored model and passes -1 as the clinic id when no model
 * is bound.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.common.CommonDrawableIds
import app.common.StringRes
import app.feed2.ClinicCallbacks
import app.format.PhoneFormatter
import app.res.ClinicIds
import app.res.ClinicLayouts
import app.res.FeedIds
import app.ui.ext.getContext2
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.ModerationStatus
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.platform.ui.widgets.ColoredImageView

class ClinicViewHolder private constructor(root: View, userId: Long) : RecyclerView.ViewHolder(root), View.OnClickListener {

    private var clinic: MiniClinicViewModel? = null
    private var callbacks: ClinicCallbacks? = null

    val rootView by holderView<CardView>(FeedIds.ifl_cv_root_container)
    val buttonContainer by holderView<LinearLayout>(ClinicIds.ifl_button_container)
    val appointmentView by holderView<Button>(FeedIds.ifl_btn_appointment)
    private val avatarView by holderView<ImageView>(FeedIds.ifl_iv_avatar)
    private val nameView by holderView<TextView>(FeedIds.ifl_tv_name)
    private val specializationsView by holderView<TextView>(FeedIds.ifl_tv_additional)
    val connectionContainer by holderView<LinearLayout>(ClinicIds.ifl_conteiner_clinic)
    val chatView by holderView<ColoredImageView>(ClinicIds.ifl_btn_chat_clinic)
    val callView by holderView<ColoredImageView>(ClinicIds.ifl_btn_call_clinic)
    val callbackView by holderView<ColoredImageView>(ClinicIds.ifl_btn_callback_clinic)
    private val realm: Realm by f1_2.b()

    /**
     * Both flags stay true when no FamilyUserModel matches userId, because a null access level
     * never equals the checked strings.
     */
    private var isCallAllowed = true
    private var isChatAllowed = true

    init {
        connectionContainer.setVisible(true)
        rootView.setOnClickListener(this)
        appointmentView.setOnClickListener(this)
        chatView.setOnClickListener(this)
        callView.setOnClickListener(this)
        callbackView.setOnClickListener(this)
        nameView.setBoldFont()
        specializationsView.setBoldFont()

        val familyUser = FamilyUserModel.findById(realm, userId)
        // Calling and booking are blocked when events access is "denied" or "view". Chat is
        // blocked only by "denied".
        isCallAllowed = familyUser?.eventsAccessLevel != "denied"
                        && familyUser?.eventsAccessLevel != "view"
        isChatAllowed = familyUser?.chatAccessLevel != "denied"
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, CommonDrawableIds.ic_stub_clinic_new)
    }

    private fun setName(name: String?) {
        nameView.text = name
    }

    private fun setAddress(address: String?) {
        specializationsView.text = address
    }

    /**
     * This per-clinic flag is checked only when the chat button is clicked. isChatAllowed, which
     * comes from the user, decides whether that button is visible at all.
     */
    private var allowChat: Boolean = true

    fun bind(model: MiniClinicViewModel?, callbacks: ClinicCallbacks) {
        clinic = model
        this.callbacks = callbacks

        // A null model leaves the previous texts, avatar and visibilities in place, but clinic is
        // now null, so any click sends -1.
        model ?: return

        loadAvatar(model.avatarUrl)
        setName(model.name)
        setAddress(model.address)
        allowChat = model.allowChat
        val isPhone = model.phone != null
        val isCallBack = model.allowCallback
        val isCall = isPhone || isCallBack

        // Example: a clinic with no phone and no callback, for a user with chat "denied" and
        // events "view", gives isContainer false, and both containers are hidden.
        val isContainer = isCall || isCallAllowed || isChatAllowed

        // Booking also needs an allowed moderation status and workWithUs. The same result drives
        // both containers.
        val isBook = ModerationStatus.isAppointmentActionAllowed(model.status) && isContainer
                && model.workWithUs

        buttonContainer.setVisible(isBook)
        connectionContainer.setVisible(isBook)
        // The appointment button additionally needs user call access and the model's
        // isAllowAppointment.
        appointmentView.setVisible(isBook && isCallAllowed && model.isAllowAppointment)
        // The callback button depends only on the model. User access levels are not applied to it.
        callbackView.setVisible(isCallBack)
        callView.setVisible(isPhone && isCallAllowed)
        chatView.setVisible(isChatAllowed)
    }

    override fun onClick(v: View) {
        when (v.id) {
            FeedIds.ifl_btn_appointment -> {
                callbacks?.bookClinic(clinic?.id ?: -1L)
            }

            ClinicIds.ifl_btn_chat_clinic -> {
                // When chat is visible but the clinic disallows it, a long toast replaces the
                // callback.
                if (allowChat) {
                    callbacks?.openRenmeRix(clinic?.id ?: -1L)
                } else {
                    Toast.makeText(
                        getContext2(),
                        StringRes.clinic_chat_is_not_available,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            ClinicIds.ifl_btn_call_clinic -> {
                callbacks?.callClinic(
                    clinicId = clinic?.id ?: -1L,
                    phone = PhoneFormatter.formatPhone(clinic?.phone ?: -1L).orEmpty(),
                )
            }

            ClinicIds.ifl_btn_callback_clinic -> {
                callbacks?.openClinicDetails(clinic?.id ?: -1L)
            }

            FeedIds.ifl_cv_root_container -> {
                callbacks?.openClinic(clinic?.id ?: -1L)
                // With no clinic bound, the logged address is the string "null".
                Analytics.logEvent("Clinic select", mapOf("clinic" to clinic?.address.toString()))
            }
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, because RecyclerView attaches item views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, userId: Long): ClinicViewHolder {
            return ClinicViewHolder(
                root = inflater.inflate(ClinicLayouts.item_feed_last, parent, false),
                userId = userId,
            )
        }
    }
}
