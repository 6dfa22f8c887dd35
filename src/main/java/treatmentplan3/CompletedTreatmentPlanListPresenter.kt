/*
 * Lists completed treatment plans; all behaviour comes from the shared base class, and only the
 * COMPLETED wrapper type is chosen here.
 */
package treatmentplan3

import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.TreatmentPlanRepository
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

class CompletedTreatmentPlanListPresenter<V : TreatmentPlanListView>(
        usecases: TreatmentPlanRepository,
        processor: SubscriptionManager
) : AbstractTreatmentPlanListPresenter<V>(usecases, processor), Loadable<TreatmentPlanListViewModel, V> {

    /**
     * Selects both the cached rows and the count request made by the base class.
     */
    override val wrapperType: TreatmentPlanListWrapperType = TreatmentPlanListWrapperType.COMPLETED

}
