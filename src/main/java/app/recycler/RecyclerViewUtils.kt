package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Helpers for a RecyclerView laid out inside a scroll view that does the paging itself.
 */
object RecyclerViewUtils {

    /** The outer scroll view scrolls; the list itself does not take nested scrolls. */
    fun setupDefaults(recyclerView: RecyclerView) {
        recyclerView.isNestedScrollingEnabled = false
    }

    /** Height of the first laid-out item, 0 when none is laid out. */
    fun itemHeight(recyclerView: RecyclerView): Int = recyclerView.getChildAt(0)?.height ?: 0

    /** A next page is worth asking for only once the list shows some items. */
    fun canLoadMore(recyclerView: RecyclerView): Boolean = (recyclerView.adapter?.itemCount ?: 0) > 0
}
