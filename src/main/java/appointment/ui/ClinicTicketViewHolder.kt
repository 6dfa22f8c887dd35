/*
 * Row for one clinic ticket. bind fills the avatar, the clinic name and a secondary line from a
 * TicketModel, and keeps the model and listener so that a tap on the clinic container reports that
 * ticket. Fonts and the click listener are set once at construction, bind may run many times on
 * the same recycled holder, and destroy detaches the listener.
 */
package appointment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.ui.ext.setBoldFont
import app.ui.ext.setRegularFont
import app.ui.image.loadImage
import app.viewfinder.holderView
import clinicitem.ItemLayoutRes
import clinicitem.ToolbarResourceIds
import me.ondoc.data.models.TicketModel
import me.ondoc.patient.data.models.getThumbUri
import cliniccard.IdResources
import core.DrawableRes

class ClinicTicketViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val clinicContainer: LinearLayout by holderView(ToolbarResourceIds.ic_fll_clinic_container)

    private val avatarView: ImageView by holderView(IdResources.ic_iv_avatar)

    private val nameView: TextView by holderView(IdResources.ic_tv_clinic_name)

    private val addressView: TextView by holderView(IdResources.ic_tv_clinic_address)

    private var ticket: TicketModel? = null

    private var callbacks: TicketClickListener? = null

    /**
     * Reads ticket and callbacks at click time, so after a rebind the newest pair is used; with no
     * callbacks, before bind or after destroy, a tap does nothing.
     */
    private val clickListener = View.OnClickListener {
        callbacks?.onTicketSelected(ticket ?: TicketModel())
    }

    init {
        clinicContainer.setOnClickListener(clickListener)

        nameView.setBoldFont()
        addressView.setRegularFont()
    }

    override fun destroy() {
        callbacks = null

        clinicContainer.setOnClickListener(null)
    }

    fun bind(model: TicketModel, callbacks: TicketClickListener) {
        this.ticket = model
        this.callbacks = callbacks

        val avatarThumb = model.clinic?.image?.getThumbUri()
        loadAvatar(avatarThumb)

        val name = model.clinic?.name
        setName(name = name)

        // A non-empty tagTitle replaces the clinic address: a tagTitle of "Pediatrics" shows that
        // text, while a null or empty one falls back to clinic.location.address, which may itself
        // be null and leave the view blank.
        val address = if (model.scheduleGroup.tagTitle.isNullOrEmpty()) {
            model.clinic?.location?.address
        } else {
            model.scheduleGroup.tagTitle
        }
        setAddress(address = address)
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

    companion object ClinicTicketViewHolderFactory {

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
         */
        operator fun invoke(inflater: LayoutInflater, parent: ViewGroup): ClinicTicketViewHolder =
                ClinicTicketViewHolder(
                        root = inflater.inflate(ItemLayoutRes.item_clinic_mini, parent, false)
                )

    }

}
