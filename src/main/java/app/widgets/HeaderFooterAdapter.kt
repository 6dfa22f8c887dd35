/*
 * Adapts a list for a RecyclerView, with an optional header at position 0 and an optional footer
 * at the last position, and shifts adapter positions to list indices around them. Stable ids are
 * on: the header and footer use fixed sentinel ids, and items get ids from a selector the subclass
 * supplies. Selection events this adapter receives are forwarded to whichever callbacks are
 * currently set, and destroy clears them. The attached RecyclerView is held between attach and
 * detach so the header holder can be looked up.
 */
package app.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.core2.Destroyable2
import app.extensions.getLayoutInflater
import app.logging.Loggable

abstract class HeaderFooterAdapter<ListItem, CallbackModel>(
    context: Context,
    callbacks: SelectionCallbacks<in CallbackModel>?
) : Adapter<ViewHolder>(), SelectionCallbacks<CallbackModel>, Destroyable2, Loggable {

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_FOOTER = -2

        /**
         * Sentinel ids sit at the bottom of the Long range, so item ids from the selector must
         * avoid these two values to stay unique.
         */
        const val FOOTER_ID = Long.MIN_VALUE + 1
        const val HEADER_ID = Long.MIN_VALUE
    }

    @JvmField
    protected val inflater = context.getLayoutInflater()

    private var recyclerView: RecyclerView? = null

    @JvmField
    protected var callbacks: SelectionCallbacks<in CallbackModel>? = callbacks

    private var items: List<ListItem> = emptyList()

    private var hasHeader = false
    private var hasFooter = false

    init {
        // With stable ids on, each id from getItemId must be unique and constant for its item.
        setHasStableIds(true)
    }

    override fun destroy() {
        setCallbacks(null)
    }

    open fun getCallbacks(): SelectionCallbacks<CallbackModel>? {
        // Unchecked cast from the contravariant field type back to the invariant one.
        return callbacks as SelectionCallbacks<CallbackModel>?
    }

    fun getItem(position: Int): ListItem {
        // Converts the adapter position to a list index, so passing the header or footer position
        // lands on the wrong index or throws.
        return items[position.toItemIndex()]
    }

    override fun getItemCount(): Int {
        // Example: five items with both header and footer gives 7.
        return items.size + when {
            hasHeaderItem() && hasFooterItem() -> 2
            hasHeaderItem() -> 1
            hasFooterItem() -> 1
            else -> 0
        }
    }

    final override fun getItemId(position: Int): Long {
        return when {
            hasHeaderItem() && position == 0 -> HEADER_ID
            // The header check comes first. With five items, a header and a footer, the footer is
            // at position 6.
            hasFooterItem() && position == itemCount - 1 -> FOOTER_ID
            else -> getIdSelector().invoke(getItem(position))
        }
    }

    /**
     * Item types come from getItemType using the list index, so subclasses must keep their types
     * apart from -1 and -2.
     */
    final override fun getItemViewType(position: Int): Int {
        return when {
            (position == 0) && hasHeaderItem() -> TYPE_HEADER
            (position == (itemCount - 1)) && hasFooterItem() -> TYPE_FOOTER
            else -> getItemType(position.toItemIndex())
        }
    }

    open fun hasFooterItem(): Boolean = hasFooter

    open fun hasHeaderItem(): Boolean = hasHeader

    fun countItems(): Int {
        return items.size
    }

    /**
     * Finds the header view holder in the RecyclerView if there's a header.
     */
    fun findHeaderViewHolder(): ViewHolder? {
        if (!hasHeaderItem()) {
            return null
        }

        // Looks up the holder at adapter position 0; returns null when the adapter is detached or the
        // header is not laid out.
        return recyclerView?.findViewHolderForAdapterPosition(0)
    }

    open fun getItemType(position: Int) = 0

    fun getItems(): List<ListItem> {
        return items
    }

    fun getInflater(): LayoutInflater {
        return inflater
    }

    abstract fun getIdSelector(): (ListItem) -> Long

    fun getRecyclerView() = recyclerView

    /**
     * Subtracts one only when a header is shown; with a header, position 3 maps to index 2.
     * Position 0 is returned unchanged.
     */
    fun Int.toItemIndex(): Int {
        return when (this) {
            0 -> 0
            else -> minus(1.takeIf { hasHeaderItem() } ?: 0)
        }
    }

    open fun setCallbacks(callbacks: SelectionCallbacks<in CallbackModel>?) {
        this.callbacks = callbacks
    }

    /**
     * Swaps the list without notifying observers, so the caller must send a change notification,
     * unlike replaceItems.
     */
    fun setItemList(items: List<ListItem>) {
        this.items = items
    }

    open fun setHeaderEnabled(isEnabled: Boolean) {
        // Skips repeat toggles so that an insert or remove is announced only when the count really
        // changes.
        if (hasHeader == isEnabled) {
            return
        }

        hasHeader = isEnabled

        if (isEnabled) {
            // The list itself is unchanged; adding or removing position 0 shifts every item by
            // one.
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    @Synchronized
    open fun replaceItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onSelected(model: CallbackModel) {
        // After destroy clears the callbacks, selections are silently dropped.
        getCallbacks()?.let { callbacks ->
            callbacks.onSelected(model)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
