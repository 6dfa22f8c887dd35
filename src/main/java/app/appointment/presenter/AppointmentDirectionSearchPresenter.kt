/*
 * Searches appointment directions for the clinic and branches held in an argument map and hands
 * the list to the view. setArgs, onSearch and a ready view whose arguments carry an appointment
 * type all start loadData, and its result comes back through onNext. Choosing an item writes its
 * alias into the same map and returns the map to the view, while getState and restoreState carry
 * the query and arguments across recreation.
 */
package app.appointment.presenter

import app.mvp.BaseLoadPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches2
import appointment.getAppointmentType2
import appointment.getClinicId2
import appointment.setExaminationAlias
import chat2.AppointmentRepository
import io.realm.realmLazy
import me.ondoc.data.models.response.AppointmentDirectionResponseModel

class AppointmentDirectionSearchPresenter(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager,
) : BaseLoadPresenter<AppointmentDirectionView, List<AppointmentDirectionResponseModel>>(processor), AppointmentDirectionContract {
    /**
     * Shared argument map: setArgs and restoreState replace it whole, and selectExamination
     * changes it in place.
     */
    private var arguments: HashMap<String, Any> = kotlin.collections.HashMap()
    private var query: String? = null
    private val queryStateKey = "QUERY_OUT_STATE"
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"

    private val realm by realmLazy()

    override fun getTag(): String = super<AppointmentDirectionContract>.getTag()

    /**
     * Loads only when the arguments hold a non-empty branch list, and otherwise shows an empty
     * list without a request; a missing clinic id is sent as -1, and withOffset is ignored.
     */
    override fun loadData(withOffset: Boolean) {
        +loadTag()
        val branches = getAppointmentBranches2(arguments)
        if (!branches.isNullOrEmpty()) {
            view?.onLoadStart()
            +execute(
                usecases.searchAppointmentDirections(query, getClinicId2(arguments) ?: -1, getAppointmentBranches2(arguments)),
                this
            )
        } else {
            view?.setItems(emptyList())
        }
    }

    override fun onNext(result: List<AppointmentDirectionResponseModel>) {
        view?.setItems(result)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (getAppointmentType2(arguments) != null) {
            loadData(false)
        }
    }

    override fun onSearch(query: String) {
        resetLoading(loadTag())
        // A blank query is stored as null, so the search is sent without query text.
        this.query = if (query.isEmpty()) null else query
        loadData(false)
    }

    fun selectExamination(examinationAlias: String) {
        arguments.setExaminationAlias(examinationAlias)
        view?.setArgs2(arguments)
    }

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
            // Saved values are applied before the base restore, and a missing argument map keeps
            // the current one.
            query = it[queryStateKey] as String?
            (it[argumentsStateKey] as HashMap<String, Any>?)?.let { arguments = it }
        }
        super.restoreState(state)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
