/*
 * Shows partner programs in a list built on HeaderFooterAdapter, creating an
 * AltPartnerProgramViewHolder for every view type and binding each item to it. The adapter
 * implements AltAlsaTroCallbacks itself and passes itself to each holder as the click target. It
 * also gives the base class one shared selector that maps each program to its id.
 */
package partners

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

class AlsaTroAltAdapter(
    context: Context,
    callbacks: AltAlsaTroCallbacks
) : HeaderFooterAdapter<AlsaTroListViewModel, AlsaTroListViewModel>(context, callbacks), AltAlsaTroCallbacks {

    override fun getIdSelector(): (AlsaTroListViewModel) -> Long = AltProgramIdSelector.instance

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AltPartnerProgramViewHolder.
        // The adapter itself, not the constructor's callbacks object, receives the clicks.
        val item = getItem(position)
        (holder as AltPartnerProgramViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AltPartnerProgramViewHolder.create(inflater, parent)
    }

    /**
     * One stateless instance is reused, and invoke only returns the program's id.
     */
    private class AltProgramIdSelector : (AlsaTroListViewModel) -> Long {

        override operator fun invoke(program: AlsaTroListViewModel): Long {
            return program.id
        }

        companion object {

            val instance = AltProgramIdSelector()
        }
    }
}
