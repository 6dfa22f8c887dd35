/*
 * Shows one attached file as a type icon and a name, with a delete icon that reports the file's
 * id. The holder takes the id and the callbacks from bind, and keeps them until destroy clears the
 * callbacks.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.viewfinder.holderView
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.getFileName

class DeleteFileViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DeleteFileViewHolder {

            val root = inflater.inflate(LayoutIds.item_delete_file, parent, false)

            return DeleteFileViewHolder(root)

        }

        /**
         * Reads fileId at click time, so it reports whichever file was bound last. Does nothing
         * before bind or after destroy, because callbacks is null then.
         */
        fun onItemClicked(holder: DeleteFileViewHolder, view: View) {

            holder.callbacks?.onDeleteItem(holder.fileId)

        }

    }

    val stubView by holderView<ImageView>(android.R.id.icon)
    private val titleView by holderView<TextView>(android.R.id.text1)
    val deleteView by holderView<ImageView>(ResourceIds.if_delete)

    /**
     * Stays -1 until bind sets it.
     */
    var fileId = -1L

    var callbacks: DeleteCallbacks<Long>? = null

    /**
     * Made once and reused for every bind, so rebinding never adds listeners.
     */
    private val clickListener = View.OnClickListener { view -> onItemClicked(this, view) }

    init {

        with(deleteView) {

            setVisible()

            setOnClickListener(clickListener)

        }

    }

    /**
     * After this, clicks on the delete icon report nothing until bind runs again.
     */
    override fun destroy() {
        callbacks = null
    }

    fun bind(model: LocalFileModel, callbacks: DeleteCallbacks<Long>) {

        fileId = model.id

        this.callbacks = callbacks

        // Maps the type string to an icon. For example, "pdf" gives bg_file_pdf, and any unlisted
        // type such as "txt" falls to bg_file_other.
        stubView.setImageResource(
            when(model.type) {
                "doc" -> DrawableIds.bg_file_doc
                "pdf" -> DrawableIds.bg_file_pdf
                "xls" -> DrawableIds.bg_file_xls
                "zip" -> DrawableIds.bg_file_zip
                else -> DrawableIds.bg_file_other
            }
        )

        titleView.text = model.getFileName()

    }

}
