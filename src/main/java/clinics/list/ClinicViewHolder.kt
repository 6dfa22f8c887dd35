/*
 * Row view for one clinic in a selectable list, showing an avatar, name, address, a city or subway
 * line, an optional notifications badge and a cashback label. The row's model is the clinic id,
 * which a click on the root reports through callbacks.onSelected. Fonts are applied once at
 * construction. Each bind refreshes the content and resets the badge and cashback label, so
 * callers must set those after bind.
 */
package clinics.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.AppInjector
import app.bootstrap.FeatureFlags
import app.extensions.formatNumber as formatCount
import app.toolbar.ItemLayoutRes
import app.toolbar.ToolbarResourceIds
import app.ui.ext.getString2
import app.ui.ext.gone
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import app.ui.ext.visible
import app.ui.image.loadImage
import app.viewfinder.holderView
import app.viewfinder.optionalHolderView
import app.widgets.SelectableViewHolder
import core.DrawableRes
import core.StringRes
import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.data.models.thumbUri

class ClinicViewHolder private constructor(
        root: View,
        showNotificationsCount: Boolean
) : SelectableViewHolder<Long>(root) {

    var callbacks: ClinicCallbacks? = null
    var showNotificationsCount = showNotificationsCount

    /**
     * Optional views may be absent from the inflated layout, so every use goes through a safe
     * call.
     */
    private val avatarView: ImageView? by optionalHolderView(ToolbarResourceIds.ic_iv_avatar)
    val connectedStatusView: ImageView? by optionalHolderView(ToolbarResourceIds.ic_iv_connected_status)
    private val nameView: TextView? by optionalHolderView(ToolbarResourceIds.ic_tv_clinic_name)
    val notificationsCountView: TextView? by optionalHolderView(ToolbarResourceIds.ic_tv_notifications)
    private val addressView: TextView by holderView(ToolbarResourceIds.ic_tv_clinic_address)
    val cityView: TextView by holderView(ToolbarResourceIds.ic_tv_clinic_city)
    private val subwayView: TextView by holderView(ToolbarResourceIds.ic_tv_clinic_subway)
    val cashbackLabel: TextView by holderView(ToolbarResourceIds.ic_tv_clinic_cashback)

    /**
     * Stays -1 until bind runs, so a click on an unbound row reports -1.
     */
    override var model: Long = -1

    private val rowClickListener = View.OnClickListener { callbacks?.onSelected(model) }

    init {
        root.setOnClickListener(rowClickListener)

        nameView?.setMediumFont()
        notificationsCountView?.setBoldFont()

        addressView.setRegularFont()
        cityView.setRegularFont()
        subwayView.setRegularFont()

        cashbackLabel.setBoldFont()
    }

    /**
     * userCityId picks the location line. A clinic in that city whose first subway has a name
     * shows the subway. Otherwise the row shows the city name, or the no-data text.
     */
    fun bind(model: ClinicModel, userCityId: Long, callbacks: ClinicCallbacks) {
        this.model = model.id
        this.callbacks = callbacks

        avatarView?.loadImage(model.thumbUri, DrawableRes.ic_stub_clinic)
        connectedStatusView?.visible(FeatureFlags.isConnectedStatusEnabled() && model.isWorkWithUs == true)

        nameView?.text = model.name

        // Hides the badge when counts are enabled; a real count must be set after bind.
        setNotificationsCount(0)

        showAddress(model.location?.address)
        // The subway is shown only for clinics in the user's own city
        if (model.location?.city?.id == userCityId) {
            // Only the first subway is used; a null or empty name falls back to the city line.
            val subwayName = model.location?.subways?.firstOrNull()?.name
            if (subwayName.isNullOrEmpty()) {
                showCity(model.location?.city?.name ?: getString2(StringRes.city_no_data))
            } else {
                showSubway(subwayName)
            }
        } else {
            showCity(model.location?.city?.name ?: getString2(StringRes.city_no_data))
        }

        setCashbackVisible(false)
    }

    private fun showAddress(address: String?) {
        this.addressView.text = if (address.isNullOrEmpty()) {
            getString2(StringRes.address_no_data)
        } else {
            address!!
        }
    }

    /**
     * showSubway and showCity each hide the other view, so only one of them is visible after bind.
     */
    private fun showSubway(subway: String?) {
        cityView.gone()
        subwayView.text = subway
        subwayView.visible()
    }

    private fun showCity(name: String?) {
        subwayView.gone()
        cityView.text = name
        cityView.visible()
    }

    fun setNotificationsCount(notificationsCount: Int) {
        // With counts disabled, the badge is never touched and keeps whatever visibility the
        // layout gave it.
        if (!showNotificationsCount) {
            return
        }

        if (notificationsCount == 0) {
            notificationsCountView?.gone()
        } else {
            notificationsCountView?.text = notificationsCount.formatCount()
            notificationsCountView?.visible()
        }
    }

    fun setCashbackVisible(visible: Boolean) {
        cashbackLabel.visible(visible)
    }

    companion object {

        private val jsonConfig by lazy { AppInjector.jsonConfig() }

        /**
         * Inflates without attaching to parent, which leaves attachment to the list.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, showNotificationsCount: Boolean): ClinicViewHolder {
            val view = inflater.inflate(ItemLayoutRes.item_clinic_old, parent, false)
            return ClinicViewHolder(view, showNotificationsCount)
        }
    }
}
