/*
 * RecyclerView row that shows a doctor's avatar, full name and specialization, and forwards row
 * and call-button taps to a DoctorInsuranceCallbacks. create inflates the row layout, and the
 * constructor wires both click listeners once. bind then stores the doctor id and callbacks that
 * those listeners read at click time, so taps before any bind do nothing. destroy drops the
 * callbacks and the row listener.
 */
package doctor.insurance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.holderView
import app.res.DrawableIds
import app.ui.ext.getString
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.core2.Destroyable2 as Destroyable
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import strings.StringRes

class DoctorInsuranceViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable {

    private val avatarView by holderView<ImageView>(ResourceIds.idi_iv_avatar)
    private val nameView by holderView<TextView>(ResourceIds.idi_tv_doctor_name)
    private val specializationsView by holderView<TextView>(ResourceIds.idi_tv_doctor_specialization)
    private val callButton by holderView<Button>(ResourceIds.idi_iv_make_call)

    /**
     * Placeholder until bind runs; the row listener reads it when clicked, so a recycled holder
     * reports the doctor it was last bound to.
     */
    private var doctorId: Long = -1

    private var callbacks: DoctorInsuranceCallbacks? = null

    private val rootClickListener: View.OnClickListener = View.OnClickListener {
        callbacks?.onDoctorClick(doctorId)
    }

    private val callClickListener: View.OnClickListener = View.OnClickListener {
        callbacks?.onCallClick()
    }

    init {
        root.setOnClickListener(rootClickListener)
        callButton.setOnClickListener(callClickListener)
    }

    /**
     * Rebinding only swaps the id and callbacks, so the listeners attached in init need no
     * reattaching when the holder is recycled.
     */
    fun bind(
            model: MiniDoctorViewModel,
            isCallAvailable: Boolean,
            callbacks: DoctorInsuranceCallbacks?
    ) {
        doctorId = model.id
        this.callbacks = callbacks

        loadAvatar(model.avatarUrl)
        setCallAvailable(isCallAvailable)

        setFullName(model.name, model.surname, model.patronymic)
        setSpecialization(model.specialization)
    }

    fun setCallAvailable(callAvailable: Boolean) {
        callButton.setVisible(callAvailable)
    }

    private fun setFullName(firstName: String, lastName: String, patronymic: String?) {
        val patronymicPart: String = patronymic
                ?.takeIf(String::isNotEmpty)
                ?.let { value -> " $value" }
                .orEmpty()

        // Surname comes first, then first name, then the patronymic only if it is non-empty: name
        // "Ann", surname "Lee", patronymic "" gives "Lee Ann", and patronymic "May" gives "Lee Ann
        // May".
        val fullName = "$lastName $firstName$patronymicPart"
        nameView.text = fullName
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
    }

    private fun setSpecialization(specialization: String?) {
        // A null or empty specialization falls back to the localized no-data string.
        val actualSpecialization = if (specialization.isNullOrEmpty()) {
            getString(StringRes.specializations_no_data)
        } else specialization

        specializationsView.text = actualSpecialization
    }

    /**
     * Only the row listener is removed; the call button keeps its listener, which reaches nothing
     * once callbacks is null.
     */
    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }

    companion object DoctorInsuranceFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DoctorInsuranceViewHolder {
            val view = inflater.inflate(LayoutIds.item_doctor_insurance, parent, false)
            return DoctorInsuranceViewHolder(view)
        }
    }
}
