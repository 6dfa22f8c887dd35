/*
 * Lists local files with the header enabled, showing images and other files in delete rows, while
 * ITEM_ADD_IMAGE rows get the add button. Every row shares one DeleteCallbacks, given directly or
 * built by the secondary constructor from FileAdapterCallbacks, so taps, deletes and the add tap
 * all reach the host.
 */
package app.attachments

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.local.LocalFileModel
import app.widgets.HeaderFooterAdapter
import attachments.FileAdapterCallbacks

class LocalFileAdapter(
    context: Context,
    callbacks: DeleteCallbacks<in Long>
) : HeaderFooterAdapter<LocalFileModel, Long>(context, callbacks) {

    /** For hosts that take the file events under their own names. */
    constructor(context: Context, callbacks: FileAdapterCallbacks<Long>) : this(context, object : DeleteCallbacks<Long> {
        // Each DeleteCallbacks event is forwarded to the matching FileAdapterCallbacks method.
        // onDismissed, which AddImageViewHolder raises on its tap, becomes onAddFileClicked.
        override fun onSelected(model: Long) = callbacks.onFileClicked(model)
        override fun onDeleteItem(model: Long) = callbacks.onDeleteFileClicked(model)
        override fun onDismissed() = callbacks.onAddFileClicked()
    })

    init {
        setHeaderEnabled(true)
    }

    override fun getIdSelector(): (LocalFileModel) -> Long = { it.id }

    override fun getItemType(position: Int): Int {
        val pos = toDataPosition(position)
        // Only the exact type "image" yields ITEM_DELETE_IMAGE, and any other type yields
        // ITEM_DELETE_FILE.
        return if (getItem(pos).type == IMAGE_TYPE) {
            ITEM_DELETE_IMAGE
        } else {
            ITEM_DELETE_FILE
        }
    }

    /**
     * The shared callbacks are cast to DeleteCallbacks<Long>, and holders of any other class are
     * left unbound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddImageViewHolder -> holder.setCallbacks(callbacks as DeleteCallbacks<Long>)
            is DeleteImageViewHolder -> holder.bind(getItem(position), callbacks as DeleteCallbacks<Long>)
            is DeleteFileViewHolder -> holder.bind(getItem(position), callbacks as DeleteCallbacks<Long>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_ADD_IMAGE -> AddImageViewHolder.create(inflater, parent)
            ITEM_DELETE_IMAGE -> DeleteImageViewHolder.create(inflater, parent)
            else -> DeleteFileViewHolder.create(inflater, parent)
        }

    /**
     * Adds 1 when a header item exists. With a header, position 0 becomes 0 + 1 = 1, and without
     * one it stays 0.
     */
    fun toDataPosition(position: Int) = position + if (hasHeaderItem()) 1 else 0

    companion object {

        private const val IMAGE_TYPE = "image"

        private const val ITEM_ADD_IMAGE = -1
        private const val ITEM_DELETE_IMAGE = 500
        private const val ITEM_DELETE_FILE = 501
    }
}
