/*
 * Renders one clinic row in a RecyclerView list and passes taps to a ClinicClickListener. create
 * inflates the row layout and calls the private constructor, which sets the fonts once. On each
 * reuse, bind fills the avatar, connection dot, unread count, name, city or subway, and address
 * from a ClinicListViewModel. The click handler reads clinicId when tapped, so it reports the id
 * from the latest bind. destroy drops the callback and the row's click listener.
 */
package app.clinic.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.FeatureFlags
import app.core2.Destroyable2 as Destroyable
import app.resources.ClinicItemIds
import app.resources.ClinicItemLayoutRes
import app.resources.DrawableRes
import app.resources.StringRes
import app.ui.ext.getString
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setRegularFont
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.name.NameFormatter
import app.viewfinder.holderView
import me.ondoc.patient.data.models.vm.ClinicListViewModel

class ClinicViewHolder private constructor(
    root: View,
) : RecyclerView.ViewHolder(root), Destroyable {

    private val avatarView by holderView<ImageView>(ClinicItemIds.ic_iv_avatar)
    val campaignsCountView by holderView<TextView>(ClinicItemIds.ic_tv_campaigns_count)
    private val connectedStatusView by holderView<View>(ClinicItemIds.ic_view_connected_status)
    private val nameView by holderView<TextView>(ClinicItemIds.ic_tv_clinic_name)
    val geoView by holderView<TextView>(ClinicItemIds.ic_tv_clinic_geo)
    private val addressView by holderView<TextView>(ClinicItemIds.ic_tv_clinic_address)
    val cashbackView by holderView<TextView>(ClinicItemIds.ic_tv_clinic_cashback)

    /**
     * Stays -1 until the first bind and is read when a tap happens, not when the listener is made.
     */
    private var clinicId = -1L
    private var callbacks: ClinicClickListener? = null

    init {
        campaignsCountView.setBoldFont()
        nameView.setBoldFont()
        geoView.setRegularFont()
        addressView.setRegularFont()
        cashbackView.setBoldFont()
    }

    private fun setCashbackVisible(withCashback: Boolean) {
        cashbackView.setVisible(withCashback)
    }

    private fun setGeo(city: String) {
        geoView.text = city
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableRes.ic_stub_clinic_new)
    }

    private fun setName(name: String?) {
        nameView.text = name
    }

    private fun setConnected(isConnected: Boolean) {
        connectedStatusView.setInvisible(!isConnected)
    }

    private fun setAddress(address: String) {
        addressView.text = address
    }

    fun setSubway(subway: String) {
        geoView.text = subway
    }

    fun bind(
        model: ClinicListViewModel,
        showSubways: Boolean,
        callbacks: ClinicClickListener?,
    ) {
        // The listener is attached only when a callback is given, and its lambda reads clinicId,
        // which is assigned just below.
        callbacks?.let {
            itemView.setOnClickListener { _ -> it.onClinicClick(clinicId) }
        }

        clinicId = model.id
        this.callbacks = callbacks

        loadAvatar(model.avatarUrl)
        // The dot shows only when the feature flag is on and the model reports a connection.
        setConnected(FeatureFlags.isConnectionStatusEnabled() && model.isConnectedToOndoc)
        setCampaignsCount(model.unreadCampaigns)
        setName(model.name)

        val city = model.cityName
        val subway = model.subwayName

        // The subway is shown only when showSubways is set and a subway name is non-empty;
        // otherwise the city is shown, or a placeholder string when the city is null. For example,
        // showSubways false with subway "X" still shows the city.
        if (showSubways && !subway.isNullOrEmpty()) {
            setSubway(subway)
        } else {
            setGeo(city ?: getString(StringRes.city_no_data))
        }

        setAddress(model.address)
        // The cashback label is hidden on every bind.
        setCashbackVisible(false)
    }

    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }

    fun setCampaignsCount(campaignsCount: Int) {
        // A count of zero or less hides the badge, but its text is still set.
        campaignsCountView.setVisible(campaignsCount > 0)
        campaignsCountView.text = NameFormatter.format(campaignsCount)
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ClinicViewHolder {
            val view = inflater.inflate(ClinicItemLayoutRes.item_clinic, parent, false)
            return ClinicViewHolder(view)
        }

    }
}
