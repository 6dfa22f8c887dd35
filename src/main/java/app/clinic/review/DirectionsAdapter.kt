/*
 * Selectable list adapter for DirectionModel items, keyed by each model's id. The holder type is
 * Triple<Long, String, List<String>>. createHolder casts a DirectionViewHolder to that type and
 * bindHolder casts it back, so every holder must come from createHolder.
 */
package app.clinic.review

import android.content.Context
import android.view.ViewGroup
import app.selection.DirectionSelectionCallbacks
import app.selection.DirectionViewHolder
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.DirectionModel

class DirectionsAdapter(context: Context,
                        selectionMode: SelectionMode,
                        callbacks: DirectionSelectionCallbacks)
    : SelectableAdapter<DirectionModel, Triple<Long, String, List<String>>>(context, selectionMode, callbacks),
        DirectionSelectionCallbacks {

    override fun getIdSelector(): (DirectionModel) -> Long = { it.id }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Triple<Long, String, List<String>>> {
        return DirectionViewHolder.create(getInflater(), parent) as SelectableViewHolder<Triple<Long, String, List<String>>>
    }

    /**
     * The unchecked cast fails with ClassCastException for any holder not made by createHolder.
     */
    override fun bindHolder(holder: SelectableViewHolder<Triple<Long, String, List<String>>>, position: Int) {
        (holder as DirectionViewHolder).bind(getItem(position))
    }

}
