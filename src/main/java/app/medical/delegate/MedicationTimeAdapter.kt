/*
 * Lists medication intake times in a RecyclerView, creating a MedicationTimeViewHolder for each
 * row. The adapter passes itself to every holder as the callbacks object. Row taps therefore
 * arrive at onIntakeChanged here, which forwards them to the callbacks given to the constructor
 * when those implement MedicationTimeCallbacks.
 */
package app.medical.delegate

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel

class MedicationTimeAdapter(
        context: Context,
        callbacks: MedicationTimeCallbacks
) : HeaderFooterAdapter<MedicationTimeViewModel, Long>(context, callbacks), MedicationTimeCallbacks {

    /**
     * Rows are keyed by the view model id.
     */
    override fun getIdSelector(): (MedicationTimeViewModel) -> Long
        = { it.id }

    init {
        // Stable ids are turned off, so RecyclerView does not use item ids to match rows across
        // data changes.
        setHasStableIds(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MedicationTimeViewHolder.create(inflater, parent)
    }

    /**
     * Passes the adapter itself, not the outer callbacks, so every tap goes through
     * onIntakeChanged below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        (holder as MedicationTimeViewHolder).bind(model, this)
    }

    override fun onIntakeChanged(intakeState: MedicationIntakeState, medicationStatus: MedicationStatus, timeId: Long) {
        this.medicationCallbacks?.onIntakeChanged(intakeState, medicationStatus, timeId)
    }

    /**
     * Null when the callbacks held by the base adapter do not implement MedicationTimeCallbacks,
     * and tap forwarding then does nothing.
     */
    val medicationCallbacks: MedicationTimeCallbacks?
        get() = callbacks as? MedicationTimeCallbacks

}
