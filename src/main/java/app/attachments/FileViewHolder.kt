/*
 * Draws one file row with a type-specific background icon and the file name, and reports a tap as
 * the bound file's id. Holders are reused, so bind replaces the id and the callbacks each time.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import design.R as DesignR
import files.R
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.fileName
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks

class FileViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val stubView: ImageView by holderView(android.R.id.icon)
    private val titleView: TextView by holderView(android.R.id.text1)
    private val clickListener = View.OnClickListener(::onItemClick)

    private var callbacks: SelectionCallbacks<in Long>? = null
    /**
     * Stays -1 until the first bind. No click is reported before then, because callbacks is still
     * null.
     */
    private var fileId = -1L

    init {
        root.setOnClickListener(clickListener)
    }

    private fun onItemClick(view: View) {
        callbacks?.onSelected(fileId)
    }

    fun bind(model: FileModel, callbacks: SelectionCallbacks<in Long>) {
        fileId = model.id
        this.callbacks = callbacks
        // Picks the background by the exact type string. Any type other than doc, pdf, xls and
        // zip, including "image", falls back to bg_file_other.
        stubView.setImageResource(when (model.type) {
            "doc" -> DesignR.drawable.bg_file_doc
            "pdf" -> DesignR.drawable.bg_file_pdf
            "xls" -> DesignR.drawable.bg_file_xls
            "zip" -> DesignR.drawable.bg_file_zip
            else -> DesignR.drawable.bg_file_other
        })
        titleView.text = model.fileName
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FileViewHolder {
            val view = inflater.inflate(R.layout.item_file, parent, false)
            return FileViewHolder(view)
        }
    }
}
