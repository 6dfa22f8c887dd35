/*
 * Feeds a RecyclerView with mixed search results: headers, clinics, specializations and recent
 * searches. Each item's viewType picks both the holder that is created and the way it is bound.
 * The adapter passes itself as the listener to specialization and recent-search holders and
 * forwards their events to the callbacks given at construction. Clinic holders get those callbacks
 * directly, when the callbacks implement ClinicClickListener.
 */
package app.search2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.HeaderViewHolder
import app.ui.appointments.RecentSearchViewHolder
import app.ui.appointments.SpecializationViewHolder
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.ClinicViewHolder
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.patient.data.models.vm.HeaderListViewModel
import me.ondoc.patient.data.models.vm.RecentSearchViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem

class SearchResultsAdapter(context: Context, callbacks: SearchResultsCallbacks) : HeaderFooterAdapter<TypedItem, Unit>(context, callbacks), SearchResultsCallbacks {
    override fun onQuerySelected(query: String) {
        (callbacks as SearchResultsCallbacks?)?.onQuerySelected(query)
    }

    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
        (callbacks as SearchResultsCallbacks?)?.onSpecializationSelected(specialization)
    }

    override fun onClinicClick(clinicId: Long) {
        (callbacks as SearchResultsCallbacks?)?.onClinicClick(clinicId)
    }

    override fun getItemType(position: Int): Int = getItem(position).viewType

    /**
     * Stable ids come straight from each item's id.
     */
    private val idSelector: (TypedItem) -> Long = { it.id }

    override fun getIdSelector(): (TypedItem) -> Long {
        return idSelector
    }

    /**
     * Read for each clinic row at bind time; change it through setActionVisible so the visible
     * rows are redrawn.
     */
    var showAction = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The numbers must match those in onCreateViewHolder: an item with viewType 200 is created
        // as a ClinicViewHolder and bound as a ClinicListViewModel. Any other type throws.
        when(item.viewType) {
            0 -> (holder as HeaderViewHolder).bind(item as HeaderListViewModel)
            200 -> (holder as ClinicViewHolder).bind(item as ClinicListViewModel, showAction, callbacks as? ClinicClickListener)
            500 -> (holder as SpecializationViewHolder).bind(item as SpecializationViewModel, this)
            501 -> (holder as RecentSearchViewHolder).bind(item as RecentSearchViewModel, this)
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> HeaderViewHolder.create(inflater, parent)
            200 -> ClinicViewHolder.create(inflater, parent)
            500 -> SpecializationViewHolder.create(inflater, parent)
            501 -> RecentSearchViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    fun setActionVisible(value: Boolean) {
        showAction = value
        // Rebinds every row, because the flag affects all clinic rows at once.
        notifyDataSetChanged()
    }
}
