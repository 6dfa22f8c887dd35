/*
 * Adapts a list of direction wrappers into selectable rows and converts each wrapper's model into
 * the id, name and list triple that the selection callbacks carry. The base adapter calls
 * createHolder to inflate a DirectionViewHolder and then bindHolder to fill it. Selection is
 * tracked by the wrapper's own id.
 */
package app.selection

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.DirectionModelWrapper

class DirectionSearchAdapter(context: Context,
                               selectionMode: SelectionMode,
                               callbacks: DirectionSelectionCallbacks)

    : SelectableAdapter<DirectionModelWrapper, Triple<Long, String, List<String>>>(context, selectionMode, callbacks),
        DirectionSelectionCallbacks {

    // Item id used to track the selection
    override fun getIdSelector(): DirectionModelWrapper.() -> Long = { id }

    /**
     * A wrapper whose model is null is skipped, so its holder is left unbound. The cast is valid
     * only because createHolder returns a DirectionViewHolder for every view type.
     */
    override fun bindHolder(holder: SelectableViewHolder<Triple<Long, String, List<String>>>, position: Int) {
        getItem(position)
                .model
                ?.let { directionModel ->
                    (holder as DirectionViewHolder).bind(directionModel)
                }
    }

    /**
     * viewType is ignored, so every row uses the same single-line holder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Triple<Long, String, List<String>>> {
        return DirectionViewHolder.create(inflater, parent)
    }
}
