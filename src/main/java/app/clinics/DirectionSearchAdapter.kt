/*
 * Feeds the direction search list by binding DirectionModel items into DirectionViewHolder rows,
 * each carrying its item as a Long-String pair, while selection tracks items by their model id.
 */
package app.clinics

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.DirectionModel

class DirectionSearchAdapter(context: Context, selectionMode: SelectionMode, callbacks: DirectionSelectionCallbacks)
    : SelectableAdapter<DirectionModel, Pair<Long, String>>(context, selectionMode, callbacks), DirectionSelectionCallbacks {

    override fun getIdSelector(): (DirectionModel) -> Long = { it.id }

    override fun bindHolder(holder: SelectableViewHolder<Pair<Long, String>>, position: Int) {
        (getItem(position) as DirectionModel?)?.apply {
            (holder as DirectionViewHolder).bind(this)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Pair<Long, String>> {
        return DirectionViewHolder.create(inflater, parent)
    }
}
