package dorsalio

import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

/**
 * What a treatment-plan row reports: a tap opens the plan, a swipe asks to complete it.
 */
interface TreatmentPlanListCallbacks : SelectionCallbacks<TreatmentPlanListViewModel> {
    fun onActivePlanClick(model: TreatmentPlanListViewModel)

    fun onCompletePlanClick(model: TreatmentPlanListViewModel)

    /** Redraws the rows, so a swiped row comes back until the list reloads. */
    fun refreshAdapter() {}

    override fun onSelected(model: TreatmentPlanListViewModel) = onActivePlanClick(model)
}
