/*
 * Reads one program clinic group record from the local Realm database by company id and pushes its
 * name, image, description, specializations and address to the attached view. The id comes either
 * from setCompanyId or from the load result in onNext. showClinicGroup runs on start, on the first
 * view readiness and when loading completes. It does nothing while no view is attached or no
 * record matches the id.
 */
package clinic

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.patient.data.models.getThumbUri

class ClinicGroupPresenter<View : ClinicGroupView>(
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), ClinicGroupContract<View> {

    private val realm: Realm by f1_2.b()
    /**
     * -1 means no id has been set yet.
     */
    private var companyId = -1L

    override fun start() {
        super.start()
        showClinicGroup()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) loadClinicGroup()
    }

    override fun onNext(result: Long) {
        companyId = result
    }

    override fun onComplete() {
        super.onComplete()
        showClinicGroup()
    }

    /**
     * Realm is closed before the base destroy runs.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun loadClinicGroup() {
        showClinicGroup()
    }

    fun setCompanyId(id: Long) {
        companyId = id
    }

    @Synchronized
    private fun showClinicGroup() {
        // Stops quietly if no view is attached or no record is found.
        val view = view ?: return
        val programClinicGroupModel = ProgramClinicGroupModel.findById(realm, companyId)
                ?: return
        view.setName(programClinicGroupModel.clinicGroup?.name)
        view.showImage(programClinicGroupModel.clinicGroup?.image?.getThumbUri())
        view.showDescription(programClinicGroupModel.clinicGroup?.description)
        // Each specialization name gets a bullet prefix, so "Surgery" becomes "• Surgery". A null
        // list becomes an empty one.
        view.showSpecializations(programClinicGroupModel.doctorSpecializations?.map { "• " + it.name } ?: emptyList())
        // A null clinic count is passed as 0 branches.
        view.showAddress(programClinicGroupModel.clinicGroup?.address, programClinicGroupModel.clinicGroup?.clinicsCount ?: 0)
    }

}
