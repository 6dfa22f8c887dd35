/*
 * Paged list of treatment plans that can open one plan by its id and medical record id.
 */
package treatmentplan3

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

interface TreatmentPlanListView : PagedView<TreatmentPlanListViewModel> {

    fun openTreatmentPlan(id: Long, medicalRecordId: Long)

}
