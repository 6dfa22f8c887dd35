/*
 * A RecyclerView adapter that binds each SpecializationGroup to a SpecializationGroupViewHolder.
 * The icon style and the item layout come from its creator, so one class serves both the big and
 * the small cold-start views. The viewType is ignored.
 */
package app.coldstart

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.SpecializationGroupViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.filters.SpecializationGroup

class ColdStartAdapter(
        context: Context,
        callbacks: SelectionCallbacks<in SpecializationGroup>,
        val iconStyle: SpecializationGroupViewHolder.SignedDocumentStatus,
        private val layoutRes: Int
) : HeaderFooterAdapter<SpecializationGroup, SpecializationGroup>(context, callbacks) {

    /**
     * Item ids come from hashCode, so two groups with equal hash codes get the same id.
     */
    override fun getIdSelector(): ((SpecializationGroup) -> Long) = { it.hashCode().toLong() }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecializationGroupViewHolder).bind(
                getItem(position),
                callbacks,
                iconStyle
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(layoutRes, parent, false)

        return SpecializationGroupViewHolder(view)
    }

}
