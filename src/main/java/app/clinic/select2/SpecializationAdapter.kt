/*
 * Adapts specialization models to single-line text rows. Each model is shown as an (id, name)
 * pair, and selection is keyed by the model's id. The adapter also implements
 * SpecializationCallbacks itself.
 */
package app.clinic.select2

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.toPair
import kotlin.Pair

class SpecializationAdapter(context: Context, selectionMode: SelectionMode, callbacks: SpecializationCallbacks)
    : SelectableAdapter<SpecializationModel, Pair<Long, String>>(
        context, selectionMode, callbacks), SpecializationCallbacks {

    override fun getIdSelector() = SpecializationModel::id

    /**
     * The cast relies on createHolder only ever producing TextItemViewHolder instances.
     */
    override fun bindHolder(holder: SelectableViewHolder<Pair<Long, String>>, position: Int) {
        (holder as TextItemViewHolder).bind(getItem(position).toPair())
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Pair<Long, String>> {
        return TextItemViewHolder.create(inflater, parent)
    }

}
