/*
 * Creates a request from the service and doctor ids in the argument map, turns the returned model
 * into a view model and then either moves on or shows the details. onNext adds clinic name,
 * address and thumbnail from a local Realm lookup of the first clinic id. A PENDING_DOCTOR status
 * goes straight to the next screen; any other status fills the view. The view model is saved with
 * the presenter state. When there is no view model, showCurrentState, and so refreshState, creates
 * the request again.
 */
package app.drabebex

import app.mvp.subscribeResult
import ui.drabebex.getDoctorId
import ui.drabebex.getFirstClinicId
import ui.drabebex.getServiceId
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.Realm
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.patient.data.models.DrabeBexStatus
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.DrabeBexStateViewModel

class DrabeBexStatePresenter<View : DrabeBexStateView>(private val usecases: PatientClinicsApi,
                                                                 processor: SubscriptionManager) :
        BaseLoadPresenter<View, DrabeBexStateModel>(processor),
        DrabeBexStateContract<View> {

    private var stateViewModel: DrabeBexStateViewModel? = null
    private var arguments: HashMap<String, Any> = hashMapOf()

    /**
     * Runs only while a view is attached; with no view nothing happens, not even createRequest.
     */
    private fun showCurrentState() {
        view?.apply {
            stateViewModel?.let {
                setLoading(true)
                showSpecialization(it.specializationName)
                showServiceName(it.serviceName)
                showPrice(it.price)
                showDoctorAvatar(it.doctorAvatarUrl)
                showDoctor(it.doctorName, it.doctorSpecialization)
                showOrderDetails(it.serviceId, it.doctorId, it.price.toString(), it.currency)
                // A clinic found without a location gets address "" in onNext, so this check hides
                // it; both name and address must be non-empty.
                if (!it.clinicName.isNullOrEmpty() && !it.clinicAddress.isNullOrEmpty()) {
                    showClinic(it.clinicName!!, it.clinicAddress!!, it.clinicAvatarUrl)
                }
            } ?: run {
                createRequest()
            }
        }
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.createDrabeBexRequestProcessing(false, error)
    }

    fun createRequest() {
        // A missing id becomes -1. If either id is missing, no request is made and no processing
        // is shown.
        val serviceId = arguments.getServiceId() ?: -1L
        val doctorId = arguments.getDoctorId() ?: -1L
        if (serviceId != -1L && doctorId != -1L) {
            view?.createDrabeBexRequestProcessing(true)
            val req = subscribeResult(usecases.createDrabeBexRequest(doctorId, serviceId),
                    this@DrabeBexStatePresenter)
            track(req)
        }
    }

    override fun openNextScreen() {
        view?.openNextScreen(arguments)
    }

    override fun onNext(result: DrabeBexStateModel) {
        stateViewModel = DrabeBexStateViewModel(result)
        val clinicId = arguments.getFirstClinicId()
        clinicId?.run {
            // use closes this Realm instance once the clinic lookup is done.
            Realm.getDefaultInstance().use { realm ->
                val clinic = ClinicModel.findById(realm, clinicId)
                clinic?.let {
                    stateViewModel!!.addClinicInfo(clinic.name, clinic.location?.address ?: "",
                            clinic.getThumbUri())
                }
            }
        }
        stateViewModel?.let {
            when (it.status) {
                DrabeBexStatus.PENDING_DOCTOR -> openNextScreen()
                else -> showCurrentState()
            }
        }
    }

    override fun refreshState() {
        showCurrentState()
    }

    override fun getState(): HashMap<String, Any?> {

        val state = super.getState()

        state.put(STATE_KEY, stateViewModel)

        return state
    }

    override fun onComplete() {
        super.onComplete()
        view?.createDrabeBexRequestProcessing(false)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // A missing key or a value of another type sets the view model to null; a null state
            // leaves it untouched.
            stateViewModel = state.get(STATE_KEY) as? DrabeBexStateViewModel
        }
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    companion object {
        private const val STATE_KEY = "SECOND_OPINION_STATE_OUT_STATE"
    }

}
