/*
 * Loads the clinic groups attached to a program and lets the user pick one. loadPrograms starts a
 * remote request for the program id read from the screen arguments. When that request completes,
 * fetchProgramClinicGroups reads the matching groups from Realm and shows them. A single group is
 * opened directly; otherwise processing stops and the list waits for a selection. The arguments
 * and the chosen company id are saved and restored with presenter state.
 */
package clinic

import app.doctors.program.getProgramId
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ProgramClinicGroupModel

class ProgramPresenter<View : ProgramView>(
        private val usecases: SelroTixApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Int>(processor), ProgramContract<View> {

    private var arguments: HashMap<String, Any> = hashMapOf()
    private var companyId: Long = -1
    private val argumentsStateKey: String = "ARGUMENTS_OUT_STATE"
    private val companyStateKey: String = "COMPANY_OUT_STATE"
    private val realm: Realm by f1_2.b()

    override fun start() {
        super.start()
        fetchProgramClinicGroups()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) loadPrograms()
    }

    override fun onNext(result: Int) {
        // the groups are shown once loading completes
    }

    /**
     * On failure the list is cleared with null and processing stops before the error is shown.
     */
    override fun showError(error: Throwable) {
        view?.showPrograms(null)
        view?.setProcessing(false)
        view?.showLoadError(error)
    }

    override fun onComplete() {
        super.onComplete()
        fetchProgramClinicGroups()
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Stores the arguments and company id under fixed keys so restoreState can read them back.
     */
    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(argumentsStateKey, arguments)
            put(companyStateKey, companyId)
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // Missing arguments keep the current map, while a missing company id resets to -1.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments
        companyId = (state?.get(companyStateKey) as Long?) ?: -1
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    /**
     * If the arguments hold no program id, -1 is requested.
     */
    fun loadPrograms() {
        view?.setProcessing(true)
        +subscribeFlowable(usecases.getProgramUsage(arguments.getProgramId() ?: -1), this)
    }

    /**
     * Selecting only stores the id and asks the view to offer the next choice. The two open
     * methods below then use that id.
     */
    fun onCompanySelected(companyId: Long) {
        this.companyId = companyId
        view?.showProgramSelection()
    }

    fun openSelectedCompany() {
        view?.openCompany(companyId)
    }

    fun openSelectedCompanyPrograms() {
        view?.openCompanyPrograms(companyId)
    }

    private fun fetchProgramClinicGroups() {
        try {
            realm.beginTransaction()
            // copyFromRealm returns unmanaged copies, so the view gets objects that do not depend
            // on this open Realm.
            val programClinicGroups = realm.copyFromRealm(
                    ProgramClinicGroupModel.getAllByProgramId(
                            realm, arguments.getProgramId() ?: -1
                    )
            )
            view?.showPrograms(programClinicGroups)
            // Exactly one group skips the choice. For example, a single group with id 7 sets
            // companyId to 7 and opens that company, and processing is left on.
            if (programClinicGroups.size == 1) {
                companyId = programClinicGroups[0].id
                openSelectedCompany()
            } else {
                view?.setProcessing(false)
            }
            realm.commitTransaction()
        } catch (e: Throwable) {
            // Any failure rolls back an open transaction and rethrows the error to the caller.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }

}
