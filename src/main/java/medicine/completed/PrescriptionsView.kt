package medicine.completed

import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

/**
 * Selection callbacks plus status-change and removal events. Both the fragment and the adapter,
 * which relays them, implement it.
 */
interface PrescriptionsView : SelectionCallbacks<MedicinePrescriptionListViewModel> {

    fun onMedicationStatusChanged(model: MedicinePrescriptionListViewModel, medicationTimeId: Long, medicationStatus: MedicationStatus)

    fun onPrescriptionRemoved(model: MedicinePrescriptionListViewModel)

    /** The plus on an active prescription's row: log one more intake of it. */
    fun onAddMedicationIntakeClick(model: MedicinePrescriptionListViewModel) {}

}
