/*
 * Lets each item choose its own view type and stable id, and passes binding to bindItem together
 * with the item and its type. onBindViewHolder is final, so subclasses bind only through bindItem.
 */
package app.widgets

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class TypedListAdapter<Item : TypedItem>(
    context: Context
) : BaseListAdapter2<Item>(context) {

    /**
     * Item ids come straight from Identifiable.id.
     */
    private val idSelector: (Item) -> Long = { it.id }

    override val itemIdProvider: (Item) -> Long
        get() = idSelector

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        bindItem(
            holder = holder,
            viewType = item.viewType,
            item = item
        )
    }

    abstract fun bindItem(
        holder: ViewHolder,
        viewType: Int,
        item: Item
    )
}
