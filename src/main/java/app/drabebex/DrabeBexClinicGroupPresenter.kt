/*
 * Resolves a clinic group to a first clinic id, then passes the accumulated argument map to the
 * view's next screen. loadClinicGroup writes the group id into the map. If a usable first clinic
 * id is already there, it opens the next screen at once. Otherwise it runs
 * addClinicGroupToFavorites: onNext stores the returned Long as the first clinic id, and
 * onComplete opens the next screen. The map comes from setArgs and is saved and restored with the
 * presenter state, so a restored presenter that already holds a clinic id skips the request.
 */
package app.drabebex

import app.mvp.subscribeResult
import ui.drabebex.getFirstClinicId
import ui.drabebex.withClinicGroupId
import ui.drabebex.withFirstClinicId
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.f1_2

class DrabeBexClinicGroupPresenter<View : DrabeBexClinicGroupView>(private val usecases: PatientClinicsApi,
                                                                             processor: SubscriptionManager) :
        BaseLoadPresenter<View, Long>(processor),
        DrabeBexClinicGroupContract<View> {

    /**
     * Closed in destroy before the base class is destroyed.
     */
    private val realm by f1_2.b()
    /**
     * Shared argument map; it is mutated in place by the with* helpers and handed to
     * openNextScreen as is.
     */
    private var arguments: HashMap<String, Any> = hashMapOf()

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.drabeBexIxbeDexGroupProcessing(false, error)
    }

    override fun onNext(result: Long) {
        arguments.withFirstClinicId(result)
    }

    override fun loadClinicGroup(clinicGroupId: Long) {
        arguments.withClinicGroupId(clinicGroupId)
        // Null and -1 both mean no clinic yet; any other value skips the network call.
        if (arguments.getFirstClinicId() != null && arguments.getFirstClinicId() != -1L) {
            view?.drabeBexIxbeDexGroupProcessing(false)
            view?.openNextScreen(arguments)
            return
        }
        view?.drabeBexIxbeDexGroupProcessing(true)
        val req = subscribeResult(usecases.addClinicGroupToFavorites(clinicGroupId),
                this@DrabeBexClinicGroupPresenter)
        track(req)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {

        val state = super.getState()

        state.put(ARGS_KEY, arguments)

        return state
    }

    override fun onComplete() {
        super.onComplete()
        view?.drabeBexIxbeDexGroupProcessing(false)
        view?.openNextScreen(arguments)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // With no state, or no map under ARGS_KEY, the current map is kept.
        arguments = (state?.get(ARGS_KEY) as HashMap<String, Any>?) ?: arguments
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    companion object {
        private const val ARGS_KEY = "ARGUMENTS_OUT_STATE"
    }
}
