/*
 * Shows one attached image as a thumbnail. A tap on the thumbnail reports the file as selected,
 * and a tap on its delete icon reports it for removal. Both listeners are made once and read
 * fileId and callbacks from the last bind. The holder has no destroy, so the callbacks stay held
 * until the next bind replaces them.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.ui.image.loadImageWithCorners
import app.viewfinder.holderView
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.originalUri
import me.ondoc.patient.data.models.thumbUri

class DeleteImageViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DeleteImageViewHolder {

            val root = inflater.inflate(LayoutIds.item_delete_image, parent, false)

            return DeleteImageViewHolder(root)

        }

        /**
         * Fires for taps anywhere on the root view, so it covers the whole item.
         */
        fun onImageClicked(holder: DeleteImageViewHolder, v: View) {

            holder.callbacks?.onSelected(holder.fileId)

        }

        /**
         * Passes the id of the last bound file. Does nothing before the first bind.
         */
        fun onDeleteClicked(holder: DeleteImageViewHolder, v: View) {

            holder.callbacks?.onDeleteItem(holder.fileId)

        }

    }

    private val imageView by holderView<ImageView>(android.R.id.icon)
    private val deleteView by holderView<ImageView>(ResourceIds.ii_delete)

    var fileId = -1L

    var callbacks: DeleteCallbacks<Long>? = null

    private val imageClickListener = View.OnClickListener { v -> onImageClicked(this, v) }
    private val deleteClickListener = View.OnClickListener { v -> onDeleteClicked(this, v) }

    init {

        root.setOnClickListener(imageClickListener)

        deleteView.setVisible()
        deleteView.setOnClickListener(deleteClickListener)

    }

    fun bind(model: LocalFileModel, callbacks: DeleteCallbacks<Long>) {

        fileId = model.id

        this.callbacks = callbacks

        // Uses the thumbnail when there is one and otherwise the full image, with image_stub as
        // the placeholder.
        imageView.loadImageWithCorners(model.thumbUri ?: model.originalUri, DrawableIds.image_stub)

    }

}
