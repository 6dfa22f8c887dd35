/*
 * Paged list of prescription view models that can open one medicine together with its medical
 * record id.
 */
package prescription

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

interface PrescriptionListView : PagedView<MedicinePrescriptionListViewModel> {

    fun openMedicine(medicineId: Long, medRecordId: Long)

}
