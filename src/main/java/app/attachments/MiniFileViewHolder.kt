/*
 * Draws one compact row for a FileGroup using only its first file: the file name with a type icon
 * at its start. A tap reports that file's id, and bind replaces the id and the callbacks on each
 * reuse.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import design.R as DesignR
import app.ui.ext.setStartDrawable
import files.R
import me.ondoc.data.models.fileName
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks

class MiniFileViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val titleView: TextView by holderView(android.R.id.text1)
    private val clickListener = View.OnClickListener(::onItemClick)

    private var callbacks: SelectionCallbacks<in Long>? = null
    private var fileId = -1L

    init {
        root.setOnClickListener(clickListener)
    }

    private fun onItemClick(view: View) {
        callbacks?.onSelected(fileId)
    }

    fun bind(group: FileGroup, callbacks: SelectionCallbacks<in Long>) {
        // Throws if the group is empty. Groups built by MixedFileAdapter.groupFiles are never
        // empty.
        val fileModel = group.files[0]
        fileId = fileModel.id
        this.callbacks = callbacks
        titleView.text = fileModel.fileName
        // The exact types xls, pdf and doc get their own icons. Every other type, zip included,
        // gets ic_file_link.
        titleView.setStartDrawable(when (fileModel.type) {
            "xls" -> DesignR.drawable.ic_file_xls
            "pdf" -> DesignR.drawable.ic_file_pdf
            "doc" -> DesignR.drawable.ic_file_doc
            else -> DesignR.drawable.ic_file_link
        })
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): MiniFileViewHolder {
            val view = inflater.inflate(R.layout.item_file_mini, parent, false)
            return MiniFileViewHolder(view)
        }
    }
}
