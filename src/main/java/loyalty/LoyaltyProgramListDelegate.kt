/*
 * Loads every loyalty program for a paged screen and decides what the view shows. buildLoadRequest
 * stores the fetched list in programs and emits its size. onLoadFinished then either opens the
 * sole program or fills the list. onAccepted later closes or reloads, based on the same programs
 * count.
 */
package loyalty

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.bootstrap.DependencyAccess
import ip.Lazies
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import app.network3.CollectionUtils
import me.ondoc.data.models.LoyaltyProgramModel
import me.ondoc.patient.data.PatientEndpoints

class LoyaltyProgramListDelegate<View : LoyaltyProgramListView>(
    processor: SubscriptionManager
) : FlowablePagedPresenter<LoyaltyProgramModel, View>(processor),
    Loadable<LoyaltyProgramModel, View> {

    /**
     * Replaced wholesale by each response; empty before the first one.
     */
    var programs: List<LoyaltyProgramModel> = CollectionUtils.emptyList()
        private set

    override fun getItems(): List<LoyaltyProgramModel> = programs

    private val patientEndpoints: PatientEndpoints by Lazies.lazy(ProgramEndpointsProvider)


    object ProgramEndpointsProvider : Function0<PatientEndpoints> {
        override operator fun invoke(): PatientEndpoints = DependencyAccess.patientEndpoints
    }

    /**
     * withOffset is ignored: every load fetches the complete list.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        val flowable = patientEndpoints.getLoyaltyPrograms()
        val flowable2 = flowable.map {
            programs = it
            it.size
        }
        return flowable2.withIoSchedulers()
    }

    // A single program is opened directly instead of being shown as a list.
    override fun onLoadFinished() {
        super.onLoadFinished()
        val count = programs.size
        val hasSingleProgram = count == 1
        if (hasSingleProgram) {
            val view: View? = getView()
            val loyaltyProgramModels: List<LoyaltyProgramModel> = programs
            val first = loyaltyProgramModels.first()
            view?.openProgram(first)
            // With one program opened, the empty view stays hidden.
            getView()?.showEmptyView(false)
        } else {
            val items = programs
            getView()?.setItems(items)
            val size = programs.size
            // Example: 0 programs shows the empty view; 3 programs fill the list and hide it.
            val isEmpty = size == 0
            getView()?.showEmptyView(isEmpty)
        }
    }

    /**
     * Example: declining with exactly 1 program closes the screen. Declining with 3 programs, or
     * accepting with any count, reloads.
     */
    fun onAccepted(accepted: Boolean) {
        val count = programs.size
        val programsEqualsOne = count == 1
        if (!accepted && programsEqualsOne) {
            view?.close()
        } else {
            reload()
        }
    }
}
