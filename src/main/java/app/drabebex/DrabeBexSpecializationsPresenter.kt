/*
 * The arguments come from setArgs or from saved state, and getState stores them so they survive a
 * restore. loadData drops any running request before it asks for the group's specializations. The
 * list is one page, so the view is told there is no more. A pick adds the specialization id to the
 * same arguments map that the view then receives.
 */
package app.drabebex

import app.mvp.BaseLoadPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import ui.drabebex.ArgsReceiver
import ui.drabebex.getClinicGroupId
import ui.drabebex.getDoctorId
import ui.drabebex.withSpecializationId

/**
 * Lists the specializations of the chosen clinic group (and doctor, when one is chosen); a pick
 * adds its id to the flow's arguments and hands them to the next step.
 */
class DrabeBexSpecializationsPresenter<View : SpecializationView>(
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, List<AppointmentSpecializationResponseModel>>(processor),
    Loadable<AppointmentSpecializationResponseModel, View>, ArgsReceiver {

    private val stateKey = "ARGUMENTS_OUT_STATE"

    var arguments = HashMap<String, Any>()

    override fun restoreState(state: Map<String, Any?>?) {
        // The saved arguments win over those given by setArgs. When the state is null or has no
        // entry, the current map is kept.
        arguments = state?.get(stateKey) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[stateKey] = arguments
        return state
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    override fun loadData(withOffset: Boolean) {
        // The earlier request is dropped first, so its late answer cannot overwrite a newer one.
        unsubscribe(getObservableId())
        // With no clinic group id the earlier request stays dropped and onLoadStart is not called.
        val clinicGroupId = arguments.getClinicGroupId() ?: return
        view?.onLoadStart()
        setObservableId(subscribe(useCases.getDrabeBexSpecializations(clinicGroupId, arguments.getDoctorId()), this))
    }

    override fun onNext(result: List<AppointmentSpecializationResponseModel>) {
        view?.setItems(result)
    }

    fun selectSpecialization(specializationId: Long) {
        arguments.withSpecializationId(specializationId)
        view?.showArguments(arguments)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The whole list comes in one answer, so the view never asks for more.
        view?.setHasMore(false)
        loadData(false)
    }
}
