/*
 * Checks whether the chosen appointment type can be booked at a clinic, then routes the view. Once
 * the view is ready, loadAvailability requests availability for the clinic in args. onNext opens
 * booking when the type is available and doctor selection otherwise, and onComplete hides the
 * progress. getState and restoreState save and restore the args under one key.
 */
package appointment

import me.ondoc.data.models.response.ClinicAppointmentPatientAvailability
import app.mvp.subscribeTo
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class AvailabilityPresenter<View: AvailabilityView>(
        private val useCases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, ClinicAppointmentPatientAvailability>(processor), ViewPresenter<View> {

    private val STATE_KEY = "ARGUMENTS_OUT_STATE"

    /**
     * Null until setArgs or restoreState runs; while null, onNext routes nowhere.
     */
    private var args: HashMap<String, Any>? = null

    override fun showError(error: Throwable) {
        view?.showLoadingProgress(false, error)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadAvailability()
    }

    override fun onNext(result: ClinicAppointmentPatientAvailability) {
        // When args is null nothing opens, though onComplete still hides the progress.
        args?.let { a ->
            if (result.checkIsAppointmentTypeAvailable(a.appointmentType)) {
                view?.openBooking(a)
            } else {
                // Missing ids fall back to -1, e.g. args with clinic 12 and no doctor open
                // selection with (12, -1).
                view?.openDoctorSelection(
                        args?.clinicId ?: -1,
                        args?.doctorId ?: -1
                )
            }
        }

    }

    override fun onComplete() {
        super.onComplete()

        view?.showLoadingProgress(false)
    }

    fun loadAvailability() {
        // With no args or no clinic id, the request goes out for clinic -1.
        val cid = args?.clinicId ?: -1

        addSubscription(subscribeTo(useCases.getClinicAppointmentPatientAvailability(cid), this))

        view?.showLoadingProgress(true)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // When state is non-null, STATE_KEY must hold AppointmentArgs or null, or the cast throws.
            args = state[STATE_KEY] as AppointmentArgs?
        }
    }

    override fun getState(): HashMap<String, Any?> {
        // Stores args under STATE_KEY so restoreState can put them back after the presenter is
        // recreated.
        return super.getState().also { it[STATE_KEY] = args }
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

}
