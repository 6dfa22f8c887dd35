/*
 * Shows partner programs in a list built on HeaderFooterAdapter, creating a
 * PartnerProgramViewHolder for every view type and binding each item to it. The adapter implements
 * AlsaTroCallbacks itself and hands itself to each holder as the click target. It also gives the
 * base class one shared selector that maps each program to its id.
 */
package partners

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

class AlsaTroAdapter(
    context: Context,
    callbacks: AlsaTroCallbacks
) : HeaderFooterAdapter<AlsaTroListViewModel, AlsaTroListViewModel>(context, callbacks), AlsaTroCallbacks {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PartnerProgramViewHolder.
        // The adapter, not the constructor's callbacks object, is passed on to receive clicks.
        val item = getItem(position)
        (holder as PartnerProgramViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PartnerProgramViewHolder.create(inflater, parent)
    }

    override fun getIdSelector(): (AlsaTroListViewModel) -> Long = ProgramIdSelector.instance

    /**
     * One stateless instance serves every call, and invoke only returns the program's id.
     */
    private class ProgramIdSelector : (AlsaTroListViewModel) -> Long {

        override operator fun invoke(program: AlsaTroListViewModel): Long {
            return program.id
        }

        companion object {

            val instance = ProgramIdSelector()
        }
    }
}
