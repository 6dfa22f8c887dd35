/*
 * Holds the list behind a RecyclerView adapter and keeps the host view's context and layout
 * inflater only while the adapter is attached. Assigning items replaces the whole list and redraws
 * every row; the require accessors throw if read before attach or after detach.
 */
package app.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class BaseListAdapter<T, VH : ViewHolder> : Adapter<VH>() {
    open val requireContext: Context
        get() = context!!

    val requireInflater: LayoutInflater
        get() = inflater!!

    private var context: Context? = null

    private var inflater: LayoutInflater? = null

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount() = items.size

    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        // The inflater is taken from the context stored on the line above, so the context must be
        // set first.
        inflater = requireContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        context = null
        inflater = null
    }
}
