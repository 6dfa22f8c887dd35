/*
 * Loads the services of a chosen specialization and then either applies a single match straight
 * into the argument map or shows grouped services. onNext first narrows the results to service ids
 * already selected in the arguments, then chooses between no-results, single-service and
 * grouped-list handling. applyFilters records ids, names, currency and prices in the map and
 * passes it to showServiceFilters. Only the argument map is saved and restored, and loading starts
 * from viewIsReady when an appointment type is present.
 */
package app.appointment.presenter

import app.mvp.BaseLoadPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches2
import appointment.getAppointmentTicket2
import appointment.getDoctorId2
import appointment.getAppointmentType2
import appointment.getClinicId2
import appointment.getClinicOmsAvailable2
import appointment.getSpecializationAlias2
import appointment.getSpecializationService2
import appointment.setAppointmentFirstSubjectName
import appointment.setAppointmentMaxPrice
import appointment.setAppointmentMinPrice
import appointment.setAppointmentSecondSubjectName
import appointment.setCurrency
import appointment.setSpecializationService
import chat2.AppointmentRepository
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.data.models.response.appointmentPrice

class AppointmentSpecializationServicePresenter<View : AppointmentSpecializationServiceView>(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager,
) : BaseLoadPresenter<View, List<AppointmentSpecializationServiceResponseModel>>(processor), AppointmentSpecializationServiceContract<View> {
    /**
     * Shared argument map: applyFilters changes it in place, and setArgs or restoreState replace
     * it.
     */
    private var arguments: HashMap<String, Any> = kotlin.collections.HashMap()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"

    override fun getTag(): String = super<AppointmentSpecializationServiceContract>.getTag()

    /**
     * Paging calls return at once, so only loadData(false) sends a request; the clinic id is
     * passed without a fallback.
     */
    override fun loadData(withOffset: Boolean) {
        if (withOffset) {
            return
        }
        +loadTag()
        view?.onLoadStart()
        +execute(
            usecases.getAppointmentSpecializationServices(
                getClinicId2(arguments),
                getSpecializationAlias2(arguments),
                getDoctorId2(arguments),
                getAppointmentType2(arguments) ?: "",
                getAppointmentBranches2(arguments)
            ),
            this
        )
    }

    override fun onNext(result: List<AppointmentSpecializationServiceResponseModel>) {
        val selectedIds = getSpecializationService2(arguments) ?: emptyList()
        // Example: selected ids [5] with results 3 and 5 keep only 5; with no selected ids, every
        // result is kept.
        val services = result
            .filter { model -> selectedIds.isEmpty() || selectedIds.contains(model.id) }
        if (services.size == 1) {
            if (selectedIds.isNotEmpty()
                && selectedIds.contains(services[0].id).not()) {
                view?.showNoResults(arguments)
            } else {
                // A single matching service is applied directly
                view?.onSingleResult()

                val programs = listOf(services[0].id)
                val firstName = services[0].specialization?.name ?: ""
                val secondName = services[0].name ?: ""
                val minPrice = services[0].appointmentPrice
                val maxPrice = null
                // With a single service, this is that service's currency, or null if it has none.
                val currency = services.firstNotNullOfOrNull { it.currency }

                applyFilters(programs, firstName, secondName, minPrice, maxPrice, currency)
            }
        } else if (services.isEmpty()) {
            view?.showNoResults(arguments)
        } else {
            // Before grouping, each kept model is marked for OMS only when the argument is exactly
            // true.
            services.forEach { it.withPolisOms = getClinicOmsAvailable2(arguments) == true }

            // Groups on name and program option id joined into one string, e.g. name X with
            // options 1 and 2 gives two items.
            val groupMap = services.groupBy { model -> (model.name + model.programOptionId) }

            val items = ArrayList<AppointmentGroupedSpecializationServiceModel>(groupMap.size)

            groupMap.forEach {
                items.add(
                    AppointmentGroupedSpecializationServiceModel(
                        it.value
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

    fun applyFilters(
        services: List<Long>,
        name: String,
        serviceName: String,
        minPrice: Int?,
        maxPrice: Int?,
        currency: String?,
    ) {
        arguments.setSpecializationService(services)
        arguments.setAppointmentFirstSubjectName(name)
        arguments.setAppointmentSecondSubjectName(serviceName)
        // Currency is written even when null, while prices are written only when present.
        arguments.setCurrency(currency)
        if (minPrice != null) {
            arguments.setAppointmentMinPrice(minPrice)
        }
        if (maxPrice != null) {
            arguments.setAppointmentMaxPrice(maxPrice)
        }
        view?.showServiceFilters(arguments)
    }

    /**
     * Only stores the map; loading waits for viewIsReady.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        this.arguments = args
    }

    override fun getState(): HashMap<String, Any?> {
        val bundle = super.getState()
        bundle[argumentsStateKey] = arguments
        return bundle
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // A missing or null saved map keeps the current arguments.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }
}
