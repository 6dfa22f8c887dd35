/*
 * Shows a read-only image thumbnail. A tap anywhere on the item reports the bound file's id
 * through the selection callbacks given to bind. The listener is made once and reads the current
 * fileId on each tap.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.ui.image.loadImageWithCorners
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.FileModel
import me.ondoc.patient.data.models.originalUri
import me.ondoc.patient.data.models.thumbUri

class ImageViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {

            val root = inflater.inflate(LayoutIds.item_image, parent, false)

            return ImageViewHolder(root)

        }

        fun onImageClicked(holder: ImageViewHolder, v: View) {

            holder.callbacks?.onSelected(holder.fileId)

        }

    }

    private val imageView by holderView<ImageView>(android.R.id.icon)

    /**
     * Stays -1 until bind sets it, and a tap before then reports nothing because callbacks is
     * still null.
     */
    var fileId = -1L

    var callbacks: SelectionCallbacks<Long>? = null

    private val clickListener = View.OnClickListener { v -> onImageClicked(this, v) }

    init {
        root.setOnClickListener(clickListener)
    }

    fun bind(model: FileModel, callbacks: SelectionCallbacks<Long>) {

        fileId = model.id

        this.callbacks = callbacks

        // Clips the image to the view's outline, so the picture keeps the view's shape.
        imageView.clipToOutline = true

        // Falls back to originalUri when thumbUri is null.
        imageView.loadImageWithCorners(model.thumbUri ?: model.originalUri, DrawableIds.image_stub)

    }

}
