/*
 * Puts specialization models into RecyclerView rows, each built by SpecializationViewHolder, and
 * reports a tapped row's model to the optional selection callbacks; items are identified by their
 * id.
 */
package specialization.picker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.models.SpecializationModel
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks

class SpecializationAdapter(context: Context, callbacks: SelectionCallbacks<in SpecializationModel>?) :
    HeaderFooterAdapter<SpecializationModel, SpecializationModel>(context, callbacks) {

    override fun getIdSelector(): (SpecializationModel) -> Long = SpecializationModel::id

    private fun onItemClick(position: Int, view: View) {
        callbacks?.onSelected(getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener captures the position bound here; when there are no callbacks, a tap does
        // nothing.
        holder.itemView.setOnClickListener { view -> onItemClick(position, view) }
        (holder as SpecializationViewHolder).bindSpecialization(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row is a SpecializationViewHolder, which the cast in
        // onBindViewHolder depends on.
        return SpecializationViewHolder.create(parent, inflater)
    }
}
