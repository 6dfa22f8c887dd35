/*
 * Binds a mixed search list of headers, specializations and clinics to RecyclerView holders,
 * choosing each holder from the item's viewType. onCreateViewHolder and onBindViewHolder must
 * agree on the same type numbers, because binding casts both the holder and the item by that
 * number. The adapter acts as its own specialization callback and relays selections and clinic
 * clicks to the callbacks it was built with. A filter flag set from outside is passed to every
 * clinic row.
 */
package app.clinics.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.ClinicViewHolder
import app.ui.appointments.HeaderViewHolder
import app.ui.appointments.SpecializationViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.patient.data.models.vm.HeaderListViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel

// View types: 0 is a header, 200 a clinic, 500 a specialization.
class ClinicSearchAdapter(context: Context,
                          callbacks: ClinicSearchAdapterCallbacks): HeaderFooterAdapter<TypedItem, Unit>(context, callbacks), ClinicSearchAdapterCallbacks {

    /**
     * Each item's own id is used as its row id.
     */
    override fun getIdSelector(): (TypedItem) -> Long = { it.id }

    override fun getItemType(position: Int): Int {
        val item = getItem(position)

        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return HeaderViewHolder.create(inflater, parent)
            }
            500 -> {
                return SpecializationViewHolder.create(inflater, parent)
            }
            200 -> {
                return ClinicViewHolder.create(inflater, parent)
            }
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    /**
     * The item's viewType decides both casts, so an item whose class does not match its viewType
     * fails here with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (item.viewType) {
            0 -> {
                val header = holder as HeaderViewHolder
                header.bind(item as HeaderListViewModel)
            }
            500 -> {
                val specializationVh = holder as SpecializationViewHolder
                specializationVh.bind(item as SpecializationViewModel, this)
            }
            200 -> {
                val clinicVh = holder as ClinicViewHolder
                // The clinic row gets the outer callbacks through a safe cast, not this adapter,
                // and gets null when they are not a ClinicClickListener.
                clinicVh.bind(item as ClinicListViewModel, filterEnabled, callbacks as? ClinicClickListener)
            }
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    /**
     * Relays the selection to the outer callbacks and returns silently when callbacks is null.
     */
    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
        val callbacks = callbacks as ClinicSearchAdapterCallbacks? ?: return

        callbacks.onSpecializationSelected(specialization)
    }

    override fun onClinicClick(clinicId: Long) {
        val clickListener = callbacks as ClinicSearchAdapterCallbacks? ?: return

        clickListener.onClinicClick(clinicId)
    }

    /**
     * Read each time a clinic row is bound.
     */
    private var filterEnabled: Boolean = false

    /**
     * Rebinds every row so that clinic rows already on screen pick up the new flag.
     */
    fun setFilterEnabled(value: Boolean) {
        filterEnabled = value

        notifyDataSetChanged()
    }
}
