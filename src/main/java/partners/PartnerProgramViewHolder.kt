/*
 * Binds a partner program's title, short description and thumbnail into the item_partner_program
 * layout. Clicks on the whole item go to AlsaTroCallbacks.onSelected. Unlike the alternate holder,
 * it loads the image without waiting for layout and keeps the last bound model.
 */
package partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.DrawableRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.ext.setTextOrHide
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

class PartnerProgramViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    /**
     * Holds the model from the most recent bind, and is null until the first bind.
     */
    var model: AlsaTroListViewModel? = null

    private val titleLabel by holderView<TextView>(IdRes.ipp_tv_title)

    private val descriptionLabel by holderView<TextView>(IdRes.ipp_tv_description)

    private val image by holderView<ImageView>(IdRes.ipp_iv_image)

    private fun setTitle(title: String) {
        titleLabel.setTextOrHide(title)
    }

    /**
     * The description may be null, and setTextOrHide receives it as it is.
     */
    private fun setDescription(subtitle: String?) {
        descriptionLabel.setTextOrHide(subtitle)
    }

    fun bind(model: AlsaTroListViewModel, callbacks: AlsaTroCallbacks) {
        this.model = model
        setTitle(model.title)
        setDescription(model.shortDescription)
        itemView.setOnClickListener { handleClick(callbacks, model, it) }
        // When the program has no image, null is passed, with ph_campaign_stub given as the
        // placeholder drawable.
        image.loadImage(model.image?.getThumbUri(), DrawableRes.ph_campaign_stub)
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup) = PartnerProgramViewHolder(
            inflater.inflate(LayoutRes.item_partner_program, parent, false)
        )

        private fun handleClick(callbacks: AlsaTroCallbacks, program: AlsaTroListViewModel, view: View) {
            callbacks.onSelected(program)
        }
    }
}
