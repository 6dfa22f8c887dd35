/*
 * Binds a clinic or doctor sender row in a RecyclerView, showing an avatar, a title, a subtitle,
 * an optional section header and a switch. bind stores the callbacks and the model that the switch
 * listener reads later. It fills the views from whichever of clinic or doctor is set, then
 * restores the switch from model.isEnabled. When the user toggles the switch, the matching
 * callback is told and the new state is written back onto the model.
 */
package app.ui.senders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.resources.DrawableRes
import app.resources.StringRes
import app.senderres.SenderIds
import app.senderres.SenderLayouts
import app.ui.ext.getString2
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.data.models.SenderModel
import me.ondoc.patient.data.models.getThumbUri

class SenderViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val titleView: TextView by holderView(SenderIds.is_tv_title)
    val subtitleView: TextView by holderView(SenderIds.is_tv_subtitle)
    val avatarView: ImageView by holderView(SenderIds.is_iv_avatar)
    val switchView: SwitchCompat by holderView(SenderIds.is_switch)
    val headerView: TextView by holderView(SenderIds.is_tv_header)

    var listener: SenderAdapterCallbacks? = null
    var sender: SenderModel? = null

    /**
     * Clinic is checked before doctor, so a sender with both reports only as a clinic, and a
     * sender with neither only has isEnabled updated. The write-back keeps the model in step, so a
     * rebound row shows the toggled state.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked ->
        if (sender?.clinic != null) {
            listener?.onClinicSenderToggled(sender!!.id, checked)
        } else if (sender?.doctor != null) {
            listener?.onDoctorSenderToggled(sender!!.id, checked)
        }
        sender!!.isEnabled = checked
    }

    private fun setSpecialization(specialization: String?) {
        val text = when {
            specialization.isNullOrEmpty() -> getString2(StringRes.specializations_no_data)
            else -> specialization
        }
        subtitleView.text = text
    }

    init {
        switchView.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun bind(model: SenderModel, listener: SenderAdapterCallbacks, showHeader: Boolean) {
        this.listener = listener
        this.sender = model
        // Clinic rows use the clinic's address as the subtitle. Any model without a clinic is
        // treated as a doctor and needs doctor to be set.
        model.clinic?.let {
            avatarView.loadImage(it.getThumbUri(), DrawableRes.ic_stub_clinic)
            titleView.text = it.name
            subtitleView.text = it.location?.address
            headerView.text = getString2(StringRes.clinics_my)
        } ?: run {
            val doctor = model.doctor!!
            avatarView.loadImage(doctor.getThumbUri(), DrawableIds.ic_stub_doctor)
            // The patronymic is appended only when present: surname A and name B with no
            // patronymic give "A B".
            titleView.text = when {
                doctor.patronymic.isNullOrEmpty() -> "${doctor.surname} ${doctor.name}"
                else -> "${doctor.surname} ${doctor.name} ${doctor.patronymic}"
            }
            setSpecialization(model.doctor?.specializations?.firstOrNull()?.name)
            headerView.text = getString2(StringRes.doctors_my)
        }
        // The switch state is taken from the model on every bind because holders are reused across
        // rows.
        switchView.setCheckedWithoutListener(model.isEnabled, onCheckedChangeListener)
        headerView.setVisible(showHeader)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SenderViewHolder {
            val root = inflater.inflate(SenderLayouts.item_sender, parent, false)
            return SenderViewHolder(root)
        }
    }
}
