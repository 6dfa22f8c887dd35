/*
 * Base RecyclerView adapter that holds an item list, reports stable ids through a function each
 * subclass supplies, and tracks the RecyclerView it is attached to. Assigning a new list replaces
 * the old one and triggers a full rebind. Holders that implement Destroyable2 are destroyed when
 * recycled.
 */
package app.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.extensions.inflater
import app.logging.Loggable

abstract class BaseListAdapter2<Item>(
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Loggable, Destroyable2 {
    val inflater = context.inflater
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    abstract val itemIdProvider: (Item) -> Long

    init {
        // Stable ids let RecyclerView match holders to items across notifyDataSetChanged, so
        // itemIdProvider must return a distinct, unchanging id for each item.
        setHasStableIds(true)
    }

    var items : List<Item> = emptyList()
        /**
         * The setter is synchronized, and every assignment, even of the same list, calls
         * notifyDataSetChanged and rebinds all rows.
         */
        @Synchronized set(items) {
            field = items
            notifyDataSetChanged()
        }

    private var recyclerView : RecyclerView? = null

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long = itemIdProvider.invoke(getItem(position))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun destroy() = Unit

    /**
     * A recycled holder that implements Destroyable2 is destroyed before reuse; the same holder
     * object can still be bound again later.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is Destroyable2) {
            holder.destroy()
        }
    }
}
