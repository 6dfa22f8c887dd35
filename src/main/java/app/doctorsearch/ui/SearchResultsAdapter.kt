/*
 * Turns typed items into header, doctor and specialization rows for a RecyclerView. Each item's
 * viewType chooses both the holder to create and the cast used when binding. The adapter passes
 * itself to the doctor and specialization holders, so their clicks go through it to the callbacks
 * given at construction. The base adapter identifies items by their id.
 */
package app.doctorsearch.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.HeaderViewHolder
import app.ui.appointments.SpecializationViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import me.ondoc.patient.data.models.vm.HeaderListViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel
import ui.doctor.DoctorViewHolder

class SearchResultsAdapter(
        context: Context,
        listener: SearchResultsCallbacks)
    : HeaderFooterAdapter<TypedItem, Unit>(context, listener), SearchResultsCallbacks {

    private object ItemIdSelector : (TypedItem) -> Long {
        override fun invoke(item: TypedItem): Long = item.id
    }

    /**
     * The event is dropped when no callbacks are set.
     */
    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
        (getCallbacks() as SearchResultsCallbacks?)?.onSpecializationSelected(specialization)
    }

    private val idSelector = ItemIdSelector

    /**
     * The item's own viewType becomes the RecyclerView view type, so onCreateViewHolder receives
     * the same codes 0, 100 and 500.
     */
    override fun getItemType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun getIdSelector(): (TypedItem) -> Long = idSelector

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // 0: header, 100: doctor, 500: specialization
        when (item.viewType) {
            // Each cast expects the item class to match its code. For example, an item with code
            // 100 must be a DoctorListViewModel, or binding throws ClassCastException.
            0 -> (holder as HeaderViewHolder)
                    .bind(item as HeaderListViewModel)
            100 -> (holder as DoctorViewHolder)
                    .bind((item as DoctorListViewModel), this)
            500 -> (holder as SpecializationViewHolder)
                    .bind((item as SpecializationViewModel), this)
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    private var compactMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder.create(inflater, parent)
            100 -> DoctorViewHolder.create(inflater, parent)
            500 -> SpecializationViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    /**
     * Stores the flag and then redraws every row.
     */
    fun setCompactMode(value: Boolean) {
        compactMode = value
        notifyDataSetChanged()
    }

    override fun onDoctorClick(doctorId: Long) {
        (getCallbacks() as SearchResultsCallbacks?)?.onDoctorClick(doctorId)
    }
}
