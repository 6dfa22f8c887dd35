/*
 * Lists files in a RecyclerView and picks an image row or a generic file row from each file's type
 * string. It passes the adapter itself to every row as that row's selection callbacks, so row taps
 * come back through this adapter.
 */
package app.attachments

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.FileModel
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks

class FileAdapter(
    context: Context,
    listener: SelectionCallbacks<in Long>
) : HeaderFooterAdapter<FileModel, Long>(context, listener) {

    override fun getIdSelector(): (FileModel) -> Long = { it.id }

    override fun getItemType(position: Int): Int {
        val file = getItem(position)
        // Only the exact string "image" yields 0, which onCreateViewHolder turns into an
        // ImageViewHolder. Any other type yields 1 and a FileViewHolder.
        return if (file.type == "image") 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = getItem(position)
        when (holder) {
            is ImageViewHolder -> holder.bind(file, this)
            is FileViewHolder -> holder.bind(file, this)
            else -> throw IllegalStateException("Unknown ViewHolder: ${holder::class.java.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            ImageViewHolder.create(inflater, parent)
        } else {
            FileViewHolder.create(inflater, parent)
        }

    companion object
}
