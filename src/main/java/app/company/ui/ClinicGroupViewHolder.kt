/*
 * Shows one clinic or clinic group as a list row with avatar, name, and either an address or a
 * branch count. Each bind method stores the row id and callbacks, then fills the views from a
 * program entry or from a bare clinic group. The shared clickListener reads the stored id and
 * callbacks only when a click happens, so it reports the last bound model. Subclasses choose
 * whether to attach it, and destroy drops the callbacks.
 */
package app.company.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.ResourceIds
import app.ui.image.loadImage
import app.viewfinder.holderView
import common.DrawableRes
import common.PluralRes
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.thumbUri

abstract class ClinicGroupViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val avatarView: ImageView by holderView(ResourceIds.ic_iv_avatar)
    private val connectedStatusView: View by holderView(ResourceIds.ic_view_connected_status)
    val nameView: TextView by holderView(ResourceIds.ic_tv_clinic_name)
    val addressView: TextView by holderView(ResourceIds.ic_tv_clinic_address)

    /**
     * Stays -1 until a bind call runs, so a click before any bind reports -1.
     */
    protected var selectedId: Long = -1
    private var callbacks: CompanyItemCallbacks? = null

    fun bind(model: ProgramClinicGroupModel, callbacks: CompanyItemCallbacks) {
        selectedId = model.id
        this.callbacks = callbacks
        // This is null when the clinic group or its image is absent, and the stub drawable is
        // passed to loadImage with it.
        loadAvatar(model.clinicGroup?.image?.let { it.thumbUri })
        setName(model.clinicGroup?.name)
        // A single clinic shows its address, a group shows how many branches it has
        if (model.clinicGroup?.clinicsCount == 1) {
            setAddress(model.clinicGroup?.address)
        } else {
            val res = addressView.context.resources
            // A null count becomes 0 for both the quantity and the format argument. For example, a
            // count of 3 picks the plural form for 3 and formats 3 into it.
            setAddress(res.getQuantityString(PluralRes.branches, model.clinicGroup?.clinicsCount ?: 0, model.clinicGroup?.clinicsCount ?: 0))
        }
    }

    fun bindClinicGroup(model: ClinicGroupModel, callbacks: CompanyItemCallbacks) {
        selectedId = model.id
        this.callbacks = callbacks
        loadAvatar(model.image?.let { it.thumbUri })
        setName(model.name)
        if (model.clinicsCount == 1) {
            setAddress(model.address)
        } else {
            val res = addressView.context.resources
            setAddress(res.getQuantityString(PluralRes.branches, model.clinicsCount, model.clinicsCount))
        }
    }

    override fun destroy() {
        // Clearing both the callbacks and the listener means a detached or recycled view reports
        // nothing.
        callbacks = null
        itemView.setOnClickListener(null)
    }

    private fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableRes.ic_stub_clinic_new)
    }

    private fun setName(name: String?) {
        nameView.text = name
    }

    private fun setAddress(address: String?) {
        addressView.text = address
    }

    /**
     * Callbacks are read at click time, so after destroy the safe call skips the report.
     */
    val clickListener: View.OnClickListener = View.OnClickListener {
        callbacks?.onSelected(selectedId)
    }
}
