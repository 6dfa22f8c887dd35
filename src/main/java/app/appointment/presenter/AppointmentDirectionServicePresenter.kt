/*
 * Lists the services of one examination direction for a clinic and its branches, or applies the
 * only service at once. loadData sends the query, clinic id, examination alias and branches.
 * onNext then either fills the argument map through applyFilters, which calls showFilters, or
 * groups the results by name for the list. Arguments come from setArgs or restoreState, and
 * loading starts from viewIsReady or onSearch, not from setArgs.
 */
package app.appointment.presenter

import app.mvp.BaseLoadPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches2
import appointment.getAppointmentType2
import appointment.getClinicId2
import appointment.getClinicOmsAvailable2
import appointment.getExaminationAlias2
import appointment.setAppointmentFirstSubjectName
import appointment.setAppointmentMaxPrice
import appointment.setAppointmentMinPrice
import appointment.setAppointmentSecondSubjectName
import appointment.setCurrency
import appointment.setExaminationService
import chat2.AppointmentRepository
import me.ondoc.data.models.response.AppointmentDirectionServiceResponseModel
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel

class AppointmentDirectionServicePresenter(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager,
) : BaseLoadPresenter<AppointmentDirectionServiceView, List<AppointmentDirectionServiceResponseModel>>(processor), AppointmentDirectionServiceContract {
    private var arguments: HashMap<String, Any> = kotlin.collections.HashMap()
    private var query: String? = null
    private val queryStateKey = "QUERY_OUT_STATE"
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"

    override fun getTag(): String = super<AppointmentDirectionServiceContract>.getTag()

    /**
     * Unlike the direction search, no branch check guards the request; a missing clinic id is sent
     * as -1 and a missing alias as an empty string.
     */
    override fun loadData(withOffset: Boolean) {
        +loadTag()
        view?.onLoadStart()
        +execute(
            usecases.searchAppointmentDirectionServices(
                query,
                getClinicId2(arguments) ?: -1L,
                getExaminationAlias2(arguments) ?: "",
                getAppointmentBranches2(arguments)
            ),
            this
        )
    }

    override fun onNext(result: List<AppointmentDirectionServiceResponseModel>) {
        val items: MutableList<AppointmentGroupedDirectionServiceModel>

        // Without a search query, a single service is applied directly
        if(query.isNullOrEmpty() && result.size == 1) {
            view?.onSingleResult()

            // Example: an empty query and one result with id 7 and price 500 write the id list
            // [7], both names and min price 500 into the arguments; once a query is typed, even a
            // single result goes to the list.
            val programs = listOf(result[0].id)
            val firstName = result[0].direction?.name ?: ""
            val secondName = result[0].name ?: ""
            val minPrice = result[0].price
            // Max price stays null, so applyFilters leaves any stored max price untouched.
            val maxPrice = null
            val currency = result[0].currency

            applyFilters(programs, firstName, secondName, minPrice, maxPrice, currency)
        } else {
            // Services sharing a name form one group, e.g. names A, A, B give two list items, and
            // null names share one group.
            val groupMap = result.groupBy { it.name }

            items = ArrayList(groupMap.size)

            groupMap.forEach {
                items.add(
                    AppointmentGroupedDirectionServiceModel(
                        it.value,
                        getClinicOmsAvailable2(arguments) == true
                    )
                )
            }

            view?.setItems(items)
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (getAppointmentType2(arguments) != null) {
            loadData(false)
        }
    }

    override fun onSearch(query: String) {
        resetLoading(loadTag())
        this.query = if (query.isEmpty()) null else query
        loadData(false)
    }

    /**
     * Writes the chosen service ids and names into the shared argument map, then hands the map to
     * the view; a null price or currency skips its key and keeps any earlier value.
     */
    fun applyFilters(
        services: List<Long>,
        name: String,
        serviceName: String,
        minPrice: Int?,
        maxPrice: Int?,
        currency: String?,
    ) {
        arguments.setExaminationService(services)
        arguments.setAppointmentFirstSubjectName(name)
        arguments.setAppointmentSecondSubjectName(serviceName)
        minPrice?.let { arguments.setAppointmentMinPrice(it) }
        maxPrice?.let { arguments.setAppointmentMaxPrice(it) }
        currency?.let { arguments.setCurrency(it) }
        view?.showFilters(arguments)
    }

    /**
     * Only stores the map; no load starts here.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        this.arguments = args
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
}
