/*
 * Recycler adapter whose rows are all ClinicSpecializationViewHolder instances, created and bound
 * for every position regardless of view type. The adapter serves as the rows' callbacks and relays
 * service selections to the callbacks given to its base class.
 */
package app.appointment.specialization

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel

class DoctorSpecializationAdapter(
    context: Context,
    callbacks: SpecializationCallbacks
) : HeaderFooterAdapter<DoctorSpecializationServiceViewModel, Unit>(
    context, callbacks
), SpecializationCallbacks {

    /**
     * The base adapter reads each item's id through this selector.
     */
    override fun getIdSelector(): ((DoctorSpecializationServiceViewModel) -> Long) = { it.id }

    /**
     * The base callbacks are cast to SpecializationCallbacks. If getCallbacks returns null, the
     * selection is dropped.
     */
    override fun onSpecializationSelected(
        clinic: MiniClinicViewModel?,
        specialization: AppointmentSpecializationServiceResponseModel
    ) {
        (getCallbacks() as SpecializationCallbacks?)?.onSpecializationSelected(clinic, specialization)
    }

    /**
     * Every position is treated as a data row and every holder is cast to the row type. This
     * object is passed as the callbacks so that selections come back through it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ClinicSpecializationViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClinicSpecializationViewHolder.create(inflater, parent)
    }
}
