/*
 * Shows one doctor card in a RecyclerView list. The factory inflates the item layout, the
 * constructor wires the click listeners and reads the logged user's access levels once, and bind
 * fills the name, specializations and avatar from a MiniDoctorViewModel. Taps on the card open the
 * doctor profile and taps on the button book an appointment, both through the
 * DoctorActionCallbacks passed to the latest bind call. The appointment button is visible only
 * when the doctor's status allows it and the user's events access level is "edit".
 */
package feed

import analytics.track
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import commonres.StringRes
import app.feed2.DoctorActionCallbacks
import feedres.FeedIds
import feedres.FeedLayouts
import app.ui.image.loadImage
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.ModerationStatus
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.ui.ext.getString
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import app.viewfinder.holderView

class DoctorViewHolder private constructor(root: View, loggedUserId: Long) : RecyclerView.ViewHolder(root) {

    private val rootView by holderView<CardView>(FeedIds.ifl_cv_root_container)
    private val appointmentView by holderView<Button>(FeedIds.ifl_btn_appointment)
    private val avatarView by holderView<ImageView>(FeedIds.ifl_iv_avatar)
    private val nameView by holderView<TextView>(FeedIds.ifl_tv_name)
    private val specializationsView by holderView<TextView>(FeedIds.ifl_tv_additional)

    /**
     * Sends -1 as the id when no doctor is bound, and logs the screen-view event whether or not a
     * listener is set.
     */
    internal val appointmentClickListener = View.OnClickListener {
        listener?.bookDoctor(doctor?.id ?: -1)
        track("Appointment type select screen view")
    }

    private var doctor: MiniDoctorViewModel? = null
    private var listener: DoctorActionCallbacks? = null
    /**
     * Both flags are overwritten in init and are not recomputed on bind, so each holder keeps the
     * access levels read when it was created.
     */
    private var canEditEvents: Boolean = true
    private var chatEnabled: Boolean = true

    private val specialistClickListener = View.OnClickListener {
        // Throws if the card is tapped before a doctor is bound.
        track("Specialist more info click", mapOf("specialist id" to doctor!!.id, "specialist type" to doctor!!.specializations?.joinToString().orEmpty()))
        listener?.openDoctorProfile(doctor?.id ?: -1)
    }

    private val realm by f1_2.b()

    init {
        rootView.setOnClickListener(specialistClickListener)
        appointmentView.setOnClickListener(appointmentClickListener)
        nameView.setBoldFont()
        specializationsView.setBoldFont()
        // When no user is found, both levels compare as null, so canEditEvents becomes false and
        // chatEnabled becomes true.
        val user = FamilyUserModel.findById(realm, loggedUserId)
        canEditEvents = user?.eventsAccessLevel == "edit"
        chatEnabled = user?.chatAccessLevel != "denied"
    }

    /**
     * Puts the surname first, e.g. name "N", surname "S" and no patronymic gives "S N", while
     * patronymic "P" gives "S N P"; an empty patronymic counts as absent.
     */
    private fun setNameText(name: String, surname: String, patronymic: String?) {
        nameView.text = if (patronymic.isNullOrEmpty()) {
            "$surname $name"
        } else {
            "$surname $name $patronymic"
        }
    }

    private fun setSpecializations(specs: List<String?>?) {
        // A null or empty list shows the no-data string, and null entries inside a non-empty list
        // are printed as "null" by joinToString.
        specializationsView.text = if (specs.isNullOrEmpty()) getString(StringRes.specializations_no_data) else specs.joinToString(", ")
    }

    private fun loadAvatar(url: String?) {
        avatarView.loadImage(url, fallbackImageResId = DrawableIds.ic_stub_doctor)
    }

    fun bind(model: MiniDoctorViewModel?, listener: DoctorActionCallbacks) {
        this.doctor = model
        this.listener = listener

        // Doctor and listener are stored before this check, so a null model makes the click
        // handlers see no doctor, while the views keep showing the previous item's data.
        val doctor = model ?: return

        loadAvatar(doctor.avatarUrl)
        setNameText(doctor.name, doctor.surname, doctor.patronymic)
        setSpecializations(doctor.specializations)

        val hasAppointmentAction = ModerationStatus.isAppointmentActionAllowed(doctor.status)
        appointmentView.setVisible(hasAppointmentAction && canEditEvents)
    }

    companion object FACTORY {

        fun create(inflater: LayoutInflater, parent: ViewGroup, loggedUserId: Long): DoctorViewHolder {
            val view = inflater.inflate(FeedLayouts.item_my_doctors_doctor, parent, false)
            return DoctorViewHolder(view, loggedUserId)
        }
    }
}
