/*
 * Shows comment wrappers in a RecyclerView through CommentViewHolder, giving each holder the
 * viewer's user id and doctor flag, which decide the author label and whether the row is
 * clickable. The adapter passes itself to each holder as its CommentCallbacks, so file clicks go
 * from the holder to onFileClick and on to the callbacks held by the base adapter.
 */
package comment.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.wrappers.CommentModelWrapper

class CommentAdapter(context: Context, callbacks: CommentCallbacks, private val userId: Long, private val isDoctor: Boolean) :
    HeaderFooterAdapter<CommentModelWrapper, Long>(context, callbacks), CommentCallbacks {

    private val commentIdGetter: (CommentModelWrapper) -> Long = { it.id }

    override fun getIdSelector(): (CommentModelWrapper) -> Long = commentIdGetter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = getItem(position).model
        // Wrappers with a null model are skipped, so the recycled holder keeps whatever it showed
        // last.
        if (comment != null) {
            holder as CommentViewHolder
            holder.bind(comment, userId, isDoctor, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder.create(inflater, parent)
    }

    /**
     * When the base adapter has no callbacks, the safe call makes this do nothing.
     */
    override fun onFileClick(commentId: Long, fileId: Long) {
        (getCallbacks() as CommentCallbacks?)?.onFileClick(commentId, fileId)
    }
}
