/*
 * Shows one doctor in a list row and reports taps on it. Construction caches the row's subviews,
 * sets their fonts and attaches a root click listener. bind fills the views from a DoctorModel and
 * uses string resources for missing specializations, categories or clinics. It also stores the
 * doctor id and the callbacks, so a tap can pass that id to onSelected. destroy drops the
 * callbacks and the root click listener.
 */
package app.doctors2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.FeatureFlags
import app.core2.Destroyable2
import app.res.DrawableIds
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import app.ui.ext.setStartDrawable
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import common.StringRes
import doctorlist.IdResources
import doctorlist.LayoutResources
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.getThumbUri

class DoctorViewHolder(root: View) : SelectableViewHolder<Long>(root), Destroyable2 {

    private val avatarView: ImageView by holderView(IdResources.id_iv_avatar)
    private val connectedStatusView: View by holderView(IdResources.id_view_connected_status)
    private val onlineStatusView: TextView by holderView(IdResources.id_tv_online_status)
    private val nameView: TextView by holderView(IdResources.id_tv_doctor_name)
    private val specializationsView: TextView by holderView(IdResources.id_tv_doctor_specialization)
    private val categoriesView: TextView by holderView(IdResources.id_tv_doctor_category)
    private val clinicsView: TextView by holderView(IdResources.id_tv_doctor_clinic)
    private val geoView: TextView by holderView(IdResources.id_tv_doctor_geo)
    /**
     * Doctor id of the bound row, and the value a tap reports. It is -1 until bind runs.
     */
    override var model: Long = -1L
    private var callbacks: DoctorListCallbacks? = null
    private val rootClickListener = View.OnClickListener { view -> onItemClicked(view) }

    init {
        root.setOnClickListener(rootClickListener)
        onlineStatusView.setMediumFont()
        nameView.setBoldFont()
        specializationsView.setBoldFont()
        categoriesView.setRegularFont()
        clinicsView.setRegularFont()
        geoView.setRegularFont()
    }

    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }

    fun bind(model: DoctorModel, userCityId: Long, callbacks: DoctorListCallbacks) {
        this.model = model.id
        this.callbacks = callbacks
        loadAvatar(model.getThumbUri())
        // The connected marker needs both the feature flag and isWorkWithUs. A null isWorkWithUs
        // counts as false.
        bindConnectedStatus(FeatureFlags.isConnectedStatusEnabled() && (model.isWorkWithUs ?: false))
        bindOnlineStatus(model.isOnline ?: false)
        bindName(model.name ?: "", model.surname ?: "", model.patronymic)

        // Names are joined with the default ", " separator. A null list passes null, and an empty
        // list gives an empty string; both show the no-data text.
        bindSpecializations(
            model.specializations?.map { specialization -> specialization.name }
                ?.joinToString()
        )

        bindCategories(
            model.categories?.map { category -> category.name }
                ?.joinToString()
        )

        // Only the first clinic is shown, and its location also drives the geo line below.
        val clinic = model.clinics?.firstOrNull()
        bindClinic(clinic?.name)

        val city = clinic?.location?.city
        val cityName = city?.name
        val subwayName = clinic?.location?.subways?.firstOrNull()?.name
        // The subway is shown only for clinics in the user's own city
        if (city?.id != userCityId) {
            // Example with userCityId 5: a clinic in city 7 shows the city name with the city
            // icon. City 5 with a subway shows the subway. City 5 without one shows the city name.
            // With no clinic, city?.id is null and never equals a Long, so the no-data city text
            // shows.
            bindCity(cityName ?: getString2(StringRes.city_no_data))
        } else if (!subwayName.isNullOrEmpty()) {
            bindSubway(subwayName)
        } else {
            bindCity(cityName ?: getString2(StringRes.city_no_data))
        }
    }

    /**
     * Without a patronymic the name is one line, "surname name". With one, the surname sits on its
     * own line above "name patronymic".
     */
    private fun bindName(name: String, surname: String, patronymic: String?) {
        nameView.text =
            if (patronymic.isNullOrEmpty()) {
                "$surname $name"
            } else {
                "$surname\n$name $patronymic"
            }
    }

    /**
     * geoView also shows subways, so each call resets its start icon together with the text.
     */
    private fun bindCity(city: String?) {
        geoView.setStartDrawable(DrawableIds.ic_city_small)
        geoView.text = city
    }

    private fun bindOnlineStatus(isOnline: Boolean) {
        onlineStatusView.setVisible(isOnline)
    }

    private fun bindSpecializations(specializations: String?) {
        specializationsView.text =
            if (specializations.isNullOrEmpty()) {
                getString2(StringRes.specializations_no_data)
            } else {
                specializations
            }
    }

    private fun bindSubway(subway: String?) {
        geoView.setStartDrawable(DrawableIds.ic_subway_small)
        geoView.text = subway
    }

    private fun bindConnectedStatus(isConnected: Boolean) {
        connectedStatusView.setInvisible(!isConnected)
    }

    private fun bindCategories(categories: String?) {
        categoriesView.text =
            if (categories.isNullOrEmpty()) {
                getString2(StringRes.doctor)
            } else {
                categories
            }
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
    }

    fun bindClinic(clinic: String?) {
        clinicsView.text =
            if (clinic.isNullOrEmpty()) {
                getString2(StringRes.clinics_no_data)
            } else {
                clinic
            }
    }

    /**
     * Before bind or after destroy there are no callbacks, so the tap is ignored.
     */
    private fun onItemClicked(view: View) {
        callbacks?.onSelected(model)
    }

    companion object {

        /**
         * Inflates item_doctor against parent for its layout params without attaching it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): DoctorViewHolder {
            val view: View = inflater.inflate(LayoutResources.item_doctor, parent, false)
            return DoctorViewHolder(view)
        }
    }
}
