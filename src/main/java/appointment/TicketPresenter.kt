/*
 * Resolves the clinic and doctor for a booking, then opens callback or direct booking depending on
 * whether callbacks are allowed. viewIsReady calls loadTicket, and onNext stores the resulting
 * pair. onComplete hides progress and takes the doctor path when a doctor id arrived, and the
 * clinic path otherwise. Both paths read Realm inside a transaction and pass args on, so args must
 * be set. Args are saved and restored under STATE_KEY.
 */
package appointment

import io.realm.defaultRealmLazy
import app.mvp.subscribeTo
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.ClinicRepository

class TicketPresenter<View : AppointmentBookingView>(
    private val useCases: ClinicRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Pair<Long, Long>>(processor), CallbackPresenterContract<View> {
    private val realm by defaultRealmLazy()

    private var args: HashMap<String, Any>? = null

    /**
     * Both ids stay -1 until onNext runs; a doctor id of -1 selects the clinic path in onComplete.
     */
    private var clinicId = -1L
    private var doctorId = -1L

    override fun showError(error: Throwable) {
        view?.showLoadingProgress(false, error)
    }

    /**
     * Shows progress and reattaches this presenter to the observable under observableId.
     */
    override fun subscribe2() {
        view?.showLoadingProgress(true)

        subscribe(observableId, this)
    }

    override fun onNext(result: Pair<Long, Long>) {
        clinicId = result.first
        doctorId = result.second
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadTicket()
    }

    fun loadTicket() {
        // Without args nothing is requested and no progress is shown.
        if (args == null) return
        val cid = args!!.clinicId ?: -1
        val did = args!!.doctorId ?: -1

        view?.showLoadingProgress(true)

        // Missing ids are sent as -1; e.g. args with only clinic 5 request the pair for (5, -1).
        addSubscription(subscribeTo(useCases.getClinicDoctorPair(cid, did), this))
    }

    fun checkClinicCallback() {
        // Returns without navigating when no clinic matches the stored id.
        val clinic = realm.executeTransactionForResult { realm -> ClinicModel.findById(realm, clinicId) }
            ?: return
        // A null flag counts as false and leads to direct booking.
        if (clinic.isAllowCallback == true) {
            view?.openCallbackBooking(args!!)
        } else {
            view?.openDirectBooking(args!!)
        }
    }

    fun checkDoctorCallback() {
        val doctorClinic = realm.executeTransactionForResult { realm ->
            val doctorClinics = DoctorClinicModel.getAllByDoctorId(realm, doctorId)
            // Prefers a clinic where visits are enabled, else the first. Yields null when the
            // doctor has no clinic links.
            doctorClinics.firstOrNull { it.isVisitEnabled }
                ?: doctorClinics.firstOrNull()
        } ?: return
        // A missing clinic or a null flag leads to direct booking.
        if (doctorClinic.clinic?.isAllowCallback == true) {
            view?.openCallbackBooking(args!!)
        } else {
            view?.openDirectBooking(args!!)
        }
    }

    override fun onComplete() {
        super.onComplete()

        view?.showLoadingProgress(false)

        // E.g. a received pair (5, 7) takes the doctor path, while (5, -1) takes the clinic path.
        if (doctorId != -1L) {
            checkDoctorCallback()
        } else {
            checkClinicCallback()
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            args = state[STATE_KEY] as AppointmentArgs?
        }
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().also { it[STATE_KEY] = args }
    }

    /**
     * Closes the presenter's Realm before the base teardown.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    companion object {
        private const val STATE_KEY = "ARGUMENTS_OUT_STATE"
    }
}
