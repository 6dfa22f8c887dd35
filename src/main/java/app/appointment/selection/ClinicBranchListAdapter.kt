/*
 * Adapter for clinic branches, with the selection mode supplied by the caller. Items are keyed by
 * branch id and bound through ClinicBranchViewHolder.
 */
package app.appointment.selection

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.local.LocalClinicBranchModel

class ClinicBranchListAdapter(
    context: Context,
    selectionMode: SelectionMode,
    callbacks: ClinicBranchCallbacks
) : SelectableAdapter<LocalClinicBranchModel, LocalClinicBranchModel>(context, selectionMode, callbacks),
    ClinicBranchCallbacks {


    /**
     * The branch id is the selection key, so models that share an id count as one selection.
     */
    override fun getIdSelector(): (LocalClinicBranchModel) -> Long = LocalClinicBranchModel::id

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<LocalClinicBranchModel> {
        return ClinicBranchViewHolder.create(inflater, parent)
    }

    override fun bindHolder(holder: SelectableViewHolder<LocalClinicBranchModel>, position: Int) {
        val item = getItem(position)
        (holder as ClinicBranchViewHolder).bind(item)
    }
}
