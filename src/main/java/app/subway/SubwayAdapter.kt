/*
 * Adapts subway station wrappers to selectable single-line rows. getItem supplies the wrapper for
 * each position, bindHolder passes its model to a SubwayViewHolder, and getIdSelector keys
 * selection by the wrapper id.
 */
package app.subway

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.SubwayModelWrapper

class SubwayAdapter(
        context: Context,
        selectionMode: SelectionMode,
        callbacks: SubwayCallbacks
) : SelectableAdapter<SubwayModelWrapper, Pair<Long, String>>(context, selectionMode, callbacks), SubwayCallbacks {
    override fun bindHolder(holder: SelectableViewHolder<Pair<Long, String>>, position: Int) {
        val subway = getItem(position)
        // A wrapper with a null model is skipped, so the recycled holder keeps whatever it last
        // showed.
        subway.model?.let { (holder as SubwayViewHolder).bindModel(it) }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int) = SubwayViewHolder.create(inflater, parent)

    override fun getIdSelector(): (SubwayModelWrapper) -> Long = { it.id }
}
