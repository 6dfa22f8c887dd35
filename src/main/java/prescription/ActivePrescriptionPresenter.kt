/*
 * Lists active medicine prescriptions and, once the view is ready, decides whether adding a
 * medicine is allowed. Adding is enabled only when the config allows it and the logged-in family
 * user's access level is not "view".
 */
package prescription

import app.rx.SubscriptionManager
import app.mvp.Loadable
import app.user.UserIdSource
import chat2.MedicineRepository2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

class ActivePrescriptionPresenter(
    private val userLoggedIdProvider: UserIdSource,
    usecases: MedicineRepository2,
    processor: SubscriptionManager
) : PrescriptionListPresenter<MedicineListView>(usecases, processor), Loadable<MedicinePrescriptionListViewModel, MedicineListView> {

    private val prescriptionType = MedicinePrescriptionWrapperType.ACTIVE

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val user = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // A user missing from the local store also passes the access check: adding enabled and a
        // null user gives true, while access level "view" gives false.
        view?.setAddMedicineEnabled(jsonConfig.isMedicamentsAddingEnabled && user?.medicamentsAccessLevel != "view")
    }

    override fun getPrescriptionType(): MedicinePrescriptionWrapperType = prescriptionType

}
