/*
 * Searches specializations for the clinic, doctor, appointment type and branches held in an
 * argument map and shows them in the view. Loading starts from setArgs and onSearch, skips the
 * request when no branches are set, and returns results through onNext. Picking a specialization
 * stores its alias in the map, passes the map to the view and logs an analytics event. getState
 * and restoreState keep the query and arguments.
 */
package app.appointment.presenter

import analytics.logEvent
import app.mvp.BaseLoadPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches2
import appointment.getAppointmentTicket2
import appointment.getDoctorId2
import appointment.getAppointmentType2
import appointment.getClinicId2
import appointment.setSpecializationAlias
import chat2.AppointmentRepository
import io.realm.realmLazy
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

class AppointmentSpecializationSearchPresenter(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager,
) : BaseLoadPresenter<AppointmentSpecializationView, List<AppointmentSpecializationResponseModel>>(processor), AppointmentSpecializationContract {
    private var arguments: HashMap<String, Any> = kotlin.collections.HashMap()
    private var query: String? = null
    private val queryStateKey = "QUERY_OUT_STATE"
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"

    private val realm by realmLazy()

    override fun getTag(): String = super<AppointmentSpecializationContract>.getTag()

    /**
     * No request is made without branches; a missing clinic id becomes -1, a missing type becomes
     * an empty string, and the doctor id is passed as read.
     */
    override fun loadData(withOffset: Boolean) {
        +loadTag()
        val branches = getAppointmentBranches2(arguments)
        if (!branches.isNullOrEmpty()) {
            view?.onLoadStart()
            +execute(
                usecases.searchAppointmentSpecializations(
                    query,
                    getClinicId2(arguments) ?: -1,
                    getDoctorId2(arguments),
                    getAppointmentType2(arguments) ?: "",
                    getAppointmentBranches2(arguments)
                ),
                this
            )
        } else {
            view?.setItems(emptyList())
        }
    }

    override fun onNext(result: List<AppointmentSpecializationResponseModel>) {
        view?.setItems(result)
    }

    override fun onSearch(query: String) {
        resetLoading(loadTag())
        // A blank query is kept as null.
        this.query = if (query.isEmpty()) null else query
        loadData(false)
    }

    /**
     * The alias stays in the shared map, so getState saves it too.
     */
    fun selectSpecialization(specializationAlias: String) {
        arguments.setSpecializationAlias(specializationAlias)
        view?.showFilteredResults(arguments)
        logEvent("Hospital appointment select")
    }

    /**
     * Replacing the arguments triggers a load at once.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        this.arguments = args
        loadData(false)
    }

    override fun getState(): HashMap<String, Any?> {
        val bundle = super.getState()
        bundle[queryStateKey] = query
        bundle[argumentsStateKey] = arguments
        return bundle
    }

    override fun restoreState(state: Map<String, Any?>?) {
        state?.let {
            query = it[queryStateKey] as String?
            (it[argumentsStateKey] as HashMap<String, Any>?)?.let { arguments = it }
        }
        super.restoreState(state)
    }

    /**
     * Closes the Realm instance held by this presenter before the base teardown.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
