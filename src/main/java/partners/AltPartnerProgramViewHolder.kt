/*
 * Binds one partner program into the item_partner_program layout, setting only its title and a
 * rounded thumbnail. A click anywhere on the item goes to the given callbacks' onSelected. Loading
 * the thumbnail needs the image view's pixel size, so binding either loads at once or waits for
 * the view's next layout.
 */
package partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getDimensionPixelOffset
import app.resources4.DrawableRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.ext.getContext2
import app.ui.ext.setTextOrHide
import app.ui.image.loadRoundedImage
import app.viewfinder.holderView
import app.widgets.Marker
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel
import resources.DimenIds

class AltPartnerProgramViewHolder(root: View) : RecyclerView.ViewHolder(root), Marker {

    private val titleLabel by holderView<TextView>(IdRes.ipp_tv_title)

    private val image by holderView<ImageView>(IdRes.ipp_iv_image)

    private fun setTitle(title: String) {
        titleLabel.setTextOrHide(title)
    }

    /**
     * May run again on a recycled holder. Each call sets a new click listener, so clicks report
     * the newly bound model.
     */
    fun bind(model: AlsaTroListViewModel, callbacks: AltAlsaTroCallbacks) {
        setTitle(model.title)
        itemView.setOnClickListener { handleClick(callbacks, model, it) }

        // The image size is needed for loading, so wait for the layout if it is not done yet
        if (ViewCompat.isLaidOut(image) && !image.isLayoutRequested) {
            // The thumbnail is cropped to the view's measured width and height, with its corners
            // rounded. The default margin dimension is passed along.
            image.loadRoundedImage(
                model.image?.getThumbUri(),
                DrawableRes.ph_campaign_stub,
                getContext2().getDimensionPixelOffset(DimenIds.margin_default),
                image.width to image.height
            )
        } else {
            // doOnLayout runs the block once after the next layout, when the size is known. For a
            // 320 by 180 view, the pair passed is 320 to 180.
            image.doOnLayout {
                image.loadRoundedImage(
                    model.image?.getThumbUri(),
                    DrawableRes.ph_campaign_stub,
                    getContext2().getDimensionPixelOffset(DimenIds.margin_default),
                    image.width to image.height
                )
            }
        }
    }

    companion object Factory {

        /**
         * Inflates without attaching to the parent, which leaves adding the item view to
         * RecyclerView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = AltPartnerProgramViewHolder(
            inflater.inflate(LayoutRes.item_partner_program, parent, false)
        )

        private fun handleClick(callbacks: AltAlsaTroCallbacks, program: AlsaTroListViewModel, view: View) {
            callbacks.onSelected(program)
        }
    }
}
