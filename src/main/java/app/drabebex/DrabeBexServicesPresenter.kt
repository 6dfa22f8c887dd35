/*
 * Loads the services for a clinic group and specialization, optionally narrowed to a doctor, and
 * decides where to send the user. Arguments come in through setArgs or are restored from saved
 * state under STATE_KEY, and getState writes them back. The request starts only when both the
 * clinic group and specialization ids are present. onNext then auto-selects a lone service, opens
 * booking when nothing came back, or shows the list.
 */
package app.drabebex

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import ui.drabebex.getClinicGroupId
import ui.drabebex.getDoctorId
import ui.drabebex.getFirstClinicId
import ui.drabebex.getServiceId
import ui.drabebex.getSpecializationId
import ui.drabebex.withServiceId

class DrabeBexServicesPresenter<View : SpecializationServiceView>(
    val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, List<DoctorSpecializationServiceViewModel>>(processor), SpecializationServiceContract<View> {

    val STATE_KEY = "ARGUMENTS_OUT_STATE"

    var arguments = HashMap<String, Any>()

    override fun restoreState(state: Map<String, Any?>?) {
        // A null state or a missing entry keeps the current arguments.
        arguments = state?.get(STATE_KEY) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[STATE_KEY] = arguments
        return state
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    override fun loadData(withOffset: Boolean) {
        unsubscribe(getObservableId())
        val clinicGroupId = arguments.getClinicGroupId() ?: -1
        val specializationId = arguments.getSpecializationId() ?: -1
        // A missing id falls back to -1. For example, with no specialization id, no request is
        // made and onLoadStart is never called.
        if (clinicGroupId != -1L && specializationId != -1L) {
            view?.onLoadStart()
            setObservableId(
                subscribe(
                    useCases.getDrabeBexServices(
                        clinicGroupId = clinicGroupId,
                        specializationId = specializationId,
                        doctorId = arguments.getDoctorId()
                    ), this
                )
            )
        }
    }

    override fun onNext(result: List<DoctorSpecializationServiceViewModel>) {
        // Exactly one group holding exactly one service skips the list. For example,
        // [group{services=[s]}] goes straight to onServiceSelected(s).
        if (result.size == 1 && result[0].services.size == 1) {
            onServiceSelected(result[0].services[0])
        } else {
            val clinicId = arguments.getFirstClinicId() ?: -1L
            if (result.isEmpty()) {
                // An empty result goes straight to booking, passing -1 for any missing clinic or
                // doctor id.
                view?.openBooking(
                    clinicId = clinicId,
                    doctorId = arguments.getDoctorId() ?: -1

                )
            } else {
                view?.setItems(result)
            }
        }
    }

    fun onServiceSelected(service: AppointmentSpecializationServiceResponseModel) {
        arguments.withServiceId(service.id)
        // The map handed to the view is the same one getState saves, so it includes the service id
        // set just above.
        view?.showArguments(arguments)
    }

    override fun getTag(): String = super<SpecializationServiceContract>.getTag()


    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Has-more is switched off before any load, so the list is never paged.
        view?.setHasMore(false)
        val clinicGroupId = arguments.getClinicGroupId() ?: -1
        val specializationId = arguments.getSpecializationId() ?: -1
        if (clinicGroupId != -1L && specializationId != -1L) {
            loadData(false)
        }
    }
}
