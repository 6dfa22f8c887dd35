/*
 * Shows a group of files as a horizontal, scrollable row inside a list item. The holder serves as
 * the selection callbacks for its inner FileAdapter and forwards each selected file id to the
 * callbacks given in bind. The row's layout manager, animator and spacing are set once in init,
 * and bind supplies the files.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import app.widgets.LinearSpacingDecoration
import app.widgets.SelectionCallbacks

class ImagesViewHolder(root: View) : RecyclerView.ViewHolder(root), SelectionCallbacks<Long> {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ImagesViewHolder {

            val root = inflater.inflate(LayoutIds.item_images, parent, false)

            return ImagesViewHolder(root)

        }

    }

    /**
     * Receives selections from the inner adapter and passes them outward.
     */
    override fun onSelected(model: Long) {
        onItemClicked(model)
    }

    fun onItemClicked(fileId: Long) {

        callbacks?.onSelected(fileId)

    }

    private val recycler by holderView<RecyclerView>(ResourceIds.files)

    private lateinit var adapter: FileAdapter

    var callbacks: SelectionCallbacks<Long>? = null

    init {

        val context = itemView.context

        // This first adapter is not attached to the recycler; only a bind with files attaches one.
        adapter = FileAdapter(context, this)

        with(recycler) {

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            itemAnimator = DefaultItemAnimator()

            addItemDecoration(LinearSpacingDecoration(context, RecyclerView.HORIZONTAL))

        }

    }

    fun bind(model: FileGroup, callbacks: SelectionCallbacks<Long>) {

        val context = itemView.context

        this.callbacks = callbacks

        // A non-empty group gets a new adapter attached. An empty group refills the previous
        // adapter, which clears a reused row.
        if(model.files.isNotEmpty()) {

            adapter = FileAdapter(context, this)

            with(recycler) {

                // Qualified because inside with(recycler) a bare adapter would be the recycler's
                // own property.
                adapter = this@ImagesViewHolder.adapter

            }

        }

        adapter.replaceItems(model.files)

    }

}
