package treatmentplan3

import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.TreatmentPlanRepository
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType

class CompletedTreatmentPlanListPresenter<V : TreatmentPlanListView>(
        usecases: TreatmentPlanRepository,
        processor: SubscriptionManager
) : AbstractTreatmentPlanListPresenter<V>(usecases, processor), Loadable {

    /**
     * Both the cached query and load requests are limited to COMPLETED plans.
     */
    override val wrapperType: TreatmentPlanListWrapperType = TreatmentPlanListWrapperType.COMPLETED

}
