/*
 * Shows the active treatment plans and decides, each time the view is ready, whether the user may
 * add a plan.
 */
package treatmentplan3

import app.rx.SubscriptionManager
import app.mvp.Loadable
import app.user.UserIdSource
import chat2.TreatmentPlanRepository
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType
import me.ondoc.patient.data.models.vm.TreatmentPlanListViewModel

class ActiveTreatmentPlanPresenter(
        private val userLoggedIdProvider: UserIdSource,
        usecases: TreatmentPlanRepository,
        processor: SubscriptionManager
) : AbstractTreatmentPlanListPresenter<ActiveTreatmentPlanListView>(usecases, processor), Loadable<TreatmentPlanListViewModel, ActiveTreatmentPlanListView> {

    override val wrapperType: TreatmentPlanListWrapperType = TreatmentPlanListWrapperType.ACTIVE

    override fun viewIsReady(firstStart: Boolean) {
        super.viewIsReady(firstStart)

        // Adding is enabled only when the config flag is on and the logged-in user's access level
        // is not "view"; a user missing from the database gives null, which differs from "view"
        // and so allows adding.
        view?.setAddEnabled(FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
                ?.medicalDataAccessLevel != "view" && jsonConfig.isTreatmentPlanAddingEnabled)
    }

}
