/*
 * Adapts specialization wrappers into selectable rows and converts each wrapper's model into the
 * id, name and list triple used by the selection callbacks. The base adapter creates
 * SpecializationViewHolder rows through createHolder and fills them through bindHolder, and
 * selection is keyed by the wrapper's id.
 */
package app.selection

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.SpecializationModelWrapper

class SpecializationSearchAdapter(context: Context,
                               selectionMode: SelectionMode,
                               callbacks: SpecializationSelectionCallbacks)

    : SelectableAdapter<SpecializationModelWrapper, Triple<Long, String, List<String>>>(context, selectionMode, callbacks),
        SpecializationSelectionCallbacks {

    // Item id used to track the selection
    override fun getIdSelector(): SpecializationModelWrapper.() -> Long = { id }

    /**
     * A null model leaves the holder unbound. The lambda parameter shares the model type's name
     * but is just the wrapper's non-null model. The cast relies on createHolder always returning a
     * SpecializationViewHolder.
     */
    override fun bindHolder(holder: SelectableViewHolder<Triple<Long, String, List<String>>>, position: Int) {
        getItem(position)
                .model
                ?.let { SpecializationModel ->
                    (holder as SpecializationViewHolder).bind(SpecializationModel)
                }
    }

    /**
     * viewType is ignored, so every row uses one layout.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Triple<Long, String, List<String>>> {
        return SpecializationViewHolder.create(inflater, parent)
    }
}
