/*
 * Shows FileGroup rows, where view type 0 draws a group of images and any other type draws a
 * single-file row. groupFiles builds these groups from a flat file list, and the adapter passes
 * itself to each holder as its selection callbacks.
 */
package app.attachments

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.FileModel
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks

class MixedFileAdapter(
    context: Context,
    listener: SelectionCallbacks<in Long>
) : HeaderFooterAdapter<FileGroup, Long>(context, listener) {

    /**
     * Keys each row by its first file's id, which needs every group to hold at least one file.
     * groupFiles adds the image group only when it is non-empty.
     */
    override fun getIdSelector(): (FileGroup) -> Long = { it.files[0].id }

    override fun getItemType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = getItem(position)
        when (holder) {
            is ImagesViewHolder -> holder.bind(group, this)
            is MiniFileViewHolder -> holder.bind(group, this)
            else -> throw IllegalStateException("Unknown ViewHolder: ${holder::class.java.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            ImagesViewHolder.create(inflater, parent)
        } else {
            MiniFileViewHolder.create(inflater, parent)
        }

    companion object {
        // Images (unless ignored) go into one group first; every other file gets a group of its own.
        fun groupFiles(files: List<FileModel>, ignoreImages: Boolean = false): List<FileGroup> =
            mutableListOf<FileGroup>().also { list ->
                files.filter { it.type == "image" && !ignoreImages }
                    .takeIf { it.isNotEmpty() }
                    ?.let { FileGroup(0, it) }
                    ?.let(list::add)
                // For example, [image a, pdf b, image c] gives [FileGroup(0, [a, c]), FileGroup(1,
                // [b])]. With ignoreImages true it gives three type-1 groups, a, b and c, in input
                // order, and an empty list gives no groups.
                files.filterNot { it.type == "image" && !ignoreImages }
                    .map { FileGroup(1, listOf(it)) }
                    .let(list::addAll)
            }
    }
}
