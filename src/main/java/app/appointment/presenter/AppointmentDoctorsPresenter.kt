/*
 * Loads the doctors available for an appointment, using the values held in an arguments map, and
 * shows each one as a MiniDoctorViewModel. Arguments arrive through setArgs or restoreState.
 * setArgs starts a load at once, while viewIsReady loads only when an appointment type is present.
 * Results come back through onNext and errors through showError. The args map is saved with the
 * base state so that it survives restoration.
 */
package app.appointment.presenter

import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches
import appointment.getAppointmentType
import appointment.getSpecializationService
import chat2.PatientClinicsApi
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

class AppointmentDoctorsPresenter(private val useCases: PatientClinicsApi,
                                  processor: SubscriptionManager) :
    BaseLoadPresenter<MiniDoctorView, List<DoctorModel>>(processor),
    MiniDoctorScreen {

    private var args: HashMap<String, Any> = hashMapOf()

    private val argumentsKey = "ARGUMENTS_OUT_STATE"

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun onNext(result: List<DoctorModel>) {
        view?.setItems(result.map { MiniDoctorViewModel(it) })
    }

    override fun getTag(): String
        = super<MiniDoctorScreen>.getTag()

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state.put(argumentsKey, args)

        return state
    }

    override fun loadData(withOffset: Boolean) {
        view?.onLoadStart()
        // If the specialization services or the appointment type are missing, they fall back to an
        // empty list and an empty string, so the request is still sent.
        observableId = subscribe(useCases.getAppointmentDoctors(getSpecializationService(args) ?: emptyList(),
                                                                getAppointmentType(args) ?: "",
                                                                getAppointmentBranches(args)),
                                 this)
    }


    override fun restoreState(state: Map<String, Any?>?) {
        if (state != null) {
            // If the saved state has no entry for the key, the current args are kept.
            args = state[argumentsKey] as HashMap<String, Any>? ?: args
        }
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
        loadData(false)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (getAppointmentType(args) != null) {
            loadData(false)
        }
    }
}
