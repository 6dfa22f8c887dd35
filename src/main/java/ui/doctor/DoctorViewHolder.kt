/*
 * Renders one doctor row: avatar, connected and online status, formatted name, specializations,
 * categories and city. Most of these fall back to a stub image or a no-data text when the model
 * lacks the value. Fonts and the row click listener are set once, in init. bind stores the doctor
 * id and callbacks that the listener reads at tap time, and then fills every view. destroy clears
 * both the callbacks and the row listener.
 */
package ui.doctor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.FeatureFlags
import app.core2.Destroyable2
import app.res.DrawableIds
import app.res.doctors.IdResources
import app.res.doctors.LayoutResources
import app.res.strings.StringRes
import app.viewfinder.bindView
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import me.ondoc.patient.data.models.vm.DoctorListViewModel

class DoctorViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) : DoctorViewHolder =
            DoctorViewHolder(inflater.inflate(LayoutResources.item_doctor, parent, false))
    }

    /**
     * Holds -1 until the first bind. A tap before bind reaches nothing anyway, because callbacks
     * is still null.
     */
    private var doctorId: Long = -1
    private var callbacks: DoctorClickListener? = null

    private val avatarView: ImageView by bindView(IdResources.id_iv_avatar)
    private val connectedStatusView: View by bindView(IdResources.id_view_connected_status)
    val onlineStatusView: TextView by bindView(IdResources.id_tv_online_status)
    private val nameView: TextView by bindView(IdResources.id_tv_doctor_name)
    val specializationsView: TextView by bindView(IdResources.id_tv_doctor_specialization)
    val categoriesView: TextView by bindView(IdResources.id_tv_doctor_category)
    val clinicsView: TextView by bindView(IdResources.id_tv_doctor_clinic)
    private val geoView: TextView by bindView(IdResources.id_tv_doctor_geo)

    private val clickListener = View.OnClickListener { callbacks?.onDoctorClick(doctorId) }

    init {
        itemView.setOnClickListener(clickListener)

        onlineStatusView.setMediumFont()

        nameView.setBoldFont()
        specializationsView.setBoldFont()

        categoriesView.setRegularFont()
        clinicsView.setRegularFont()
        geoView.setRegularFont()
    }

    private fun setFullName(name: String, surname: String, patronymic: String?) {
        // With no patronymic the name fits on one line: name A and surname B give "B A". With
        // patronymic C the result is two lines, "B" and then "A C".
        nameView.text = when {
            patronymic.isNullOrEmpty() -> "$surname $name"
            else -> "$surname\n$name $patronymic"
        }
    }

    private fun setCity(city: String?) {
        geoView.text = city
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(
            uri = uri,
            fallbackImageResId = DrawableIds.ic_stub_doctor
        )
    }

    private fun setConnectedStatus(isConnected: Boolean) {
        connectedStatusView.setInvisible(!isConnected)
    }

    fun setCategories(categories: String?) {
        // Null or empty categories fall back to the generic doctor label.
        categoriesView.text = if (categories.isNullOrEmpty()) {
            getString2(StringRes.doctor)
        } else {
            categories
        }
    }

    fun setOnlineStatus(isOnline: Boolean) {
        onlineStatusView.setVisible(isOnline)
    }

    fun bind(model: DoctorListViewModel, callbacks: DoctorClickListener) {
        doctorId = model.id
        this.callbacks = callbacks

        loadAvatar(model.avatarUrl)
        // The indicator shows only when the feature flag is on and the doctor is connected; if
        // either is false, it is hidden.
        setConnectedStatus(FeatureFlags.isConnectedStatusEnabled() && model.isConnectedToOndoc)
        setOnlineStatus(model.isOnline)
        setFullName(model.name, model.surname, model.patronymic)
        setSpecializations(model.specializations)
        setCategories(model.categories)
        // Only a null city gets the no-data text. An empty string is shown as it is, unlike
        // categories and specializations, which treat empty like null.
        setCity(model.clinicCityName ?: getString2(StringRes.city_no_data))
    }

    fun setSpecializations(specializations: String?) {
        // Null or empty text shows the specializations no-data string.
        specializationsView.text = if (specializations.isNullOrEmpty()) {
            getString2(StringRes.specializations_no_data)
        } else {
            specializations
        }
    }

    override fun destroy() {
        // After this, taps reach no listener. A later bind sets the callbacks again but does not
        // reattach the row click listener, because that happens only in init.
        callbacks = null
        itemView.setOnClickListener(null)
    }
}
