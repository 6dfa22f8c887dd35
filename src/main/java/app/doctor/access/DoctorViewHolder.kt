/*
 * Shows one doctor row with an avatar, a formatted full name, and settings and delete buttons.
 * bind stores the doctor id and the callbacks, and the click listeners report through them. Taps
 * on the row or the delete button call onDoctorSelected, and the settings button calls
 * onSettingsRequested.
 */
package app.doctor.access

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.ui.ext.setMediumFont
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.thumbUri
import privacy.LayoutIds
import privacy.ViewIds

class DoctorViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val avatarView by holderView<ImageView>(ViewIds.ipd_iv_avatar)
    private val nameView by holderView<TextView>(ViewIds.ipd_tv_doctor_name)
    val settingsButton by holderView<ImageView>(ViewIds.ipd_iv_settings)
    private val deleteButton by holderView<ImageView>(ViewIds.ipd_iv_delete)

    private var listener: DoctorListCallbacks? = null
    /**
     * Stays -1 until bind runs. Before that the listener is also null, so clicks do nothing.
     */
    private var doctorId = -1L

    private val rootClickListener = View.OnClickListener(::onRootClick)
    private val settingsClickListener = View.OnClickListener(::onSettingsClick)

    /**
     * Listeners are attached once when the holder is created and read the current doctorId, so a
     * recycled holder reports the doctor bound to it most recently.
     */
    init {
        nameView.setMediumFont()
        root.setOnClickListener(rootClickListener)
        settingsButton.setOnClickListener(settingsClickListener)
        // The delete button reuses the row listener and so reports onDoctorSelected, not a
        // separate event.
        deleteButton.setOnClickListener(rootClickListener)
    }

    fun bind(model: DoctorModel, callbacks: DoctorListCallbacks) {
        doctorId = model.id
        listener = callbacks
        loadAvatar(model.thumbUri)
        // A missing name or surname becomes empty text; patronymic is left nullable so
        // bindFullName can choose the layout.
        bindFullName(model.name.orEmpty(), model.surname.orEmpty(), model.patronymic)
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
    }

    private fun bindFullName(name: String, surname: String, patronymic: String?) {
        // Without a patronymic the name fits on one line, e.g. surname Smith and name Anna give
        // "Smith Anna". With one, the surname is on its own line: "Smith\nAnna Lee".
        nameView.text = if (patronymic.isNullOrEmpty()) "$surname $name" else "$surname\n$name $patronymic"
    }

    private fun onRootClick(v: View) {
        listener?.onDoctorSelected(doctorId)
    }

    private fun onSettingsClick(v: View) {
        listener?.onSettingsRequested(doctorId)
    }

    companion object Factory {

        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): DoctorViewHolder {
            val view = inflater.inflate(LayoutIds.item_privacy_doctor, parent, false)
            return DoctorViewHolder(view)
        }
    }
}
