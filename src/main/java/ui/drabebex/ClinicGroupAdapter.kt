/*
 * Shows clinic group view models as ClinicGroupViewHolder rows inside a HeaderFooterAdapter. Each
 * row is keyed by the model's id, and the adapter passes itself to each holder when it binds.
 */
package ui.drabebex

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.ClinicGroupListViewModel

open class ClinicGroupAdapter(
    context: Context,
    callbacks: SelectionCallbacks<in Long>
) : HeaderFooterAdapter<ClinicGroupListViewModel, Long>(context, callbacks) {

    /**
     * Selection is keyed by the model's Long id, which matches the Long type given to the
     * callbacks.
     */
    override fun getIdSelector(): (ClinicGroupListViewModel) -> Long = { it.id }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val target = getItem(position)
        // The cast throws ClassCastException for any other holder type; onCreateViewHolder ignores
        // viewType and creates this holder every time.
        holder as ClinicGroupViewHolder
        holder.bind(target, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClinicGroupViewHolder.create(inflater, parent)
    }
}
