/*
 * Dropdown adapter whose own item list backs the count, item and id lookups in place of
 * ArrayAdapter's storage. Each row view keeps its MkbViewHolder in the view tag so it can be
 * reused. Each holder is bound with the adapter as listener, and the adapter relays selections to
 * callbacks until destroy clears it. setItems must be called before any rows appear, because the
 * list starts empty.
 */
package app.ui.select

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import app.extensions.getLayoutInflater
import app.resources2.LayoutIds
import app.core2.Destroyable2
import me.ondoc.data.models.MkbModel

class MkbDropdownAdapter(
    context: Context,
    callbacks: MkbSelectionListener
) : ArrayAdapter<MkbModel>(context, LayoutIds.item_selectable_dropdown),
    MkbSelectionListener,
    Filterable,
    Destroyable2 {

    private val inflater = context.getLayoutInflater()
    private val items = mutableListOf<MkbModel>()

    // Exposed
    var callbacks: MkbSelectionListener? = callbacks

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): MkbModel {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    /**
     * Copies the entries, so later changes to the caller's list stay hidden until setItems runs
     * again.
     */
    fun setItems(newItems: List<MkbModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertViewLocal = convertView
        val convertViewHolder =
            (convertViewLocal?.tag as? MkbViewHolder)

        // For a recycled view this rebinds its stored holder to the new position. A convertView
        // without a holder tag is returned without being bound.
        convertViewHolder?.bind(items[position], this)

        // The run block is reached only when there is no view to recycle.
        return convertViewLocal
            ?: run {
                MkbViewHolder
                    .create(inflater, parent)
                    .also { holder ->
                        holder.bind(items[position], this)
                    }
                    .apply {
                        // Storing the holder in the tag lets a later getView recover it from
                        // convertView.
                        itemView.tag = this
                    }
                    .itemView
            }
    }

    override fun destroy() {
        // After this, row selections still reach the adapter but go no further.
        callbacks = null
    }

    // region Listener
    override fun onMkbSelected(id: Long, title: String) {
        // The title is the model's complexTitle, passed on from the holder.
        callbacks?.onMkbSelected(id, title)
    }
    // endregion
}
