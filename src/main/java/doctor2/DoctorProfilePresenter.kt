/*
 * Resets a doctor's sharing through the base sharing flow, using the given id or, when that is
 * null, the doctor id stored by setDoctorId.
 */
package doctor2

import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.resetDoctorSharing
import doctor.chat.DoctorEventListener
import doctor3.DoctorIdSetter
import io.reactivex.Flowable

class DoctorProfilePresenter<View: DoctorSharingFullView>(
    private val doctorProfileEventsDispatcher: DoctorEventListener,
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager): BaseSharingPresenter<View>(processor), DoctorProfileContract<View>, DoctorIdSetter {

    /**
     * Stays -1 until setDoctorId is called, and that value is then sent as the doctor id.
     */
    private var doctorId = -1L

    override fun createSharingFlow(id: Long?): Flowable<Unit> {
        return usecases.resetDoctorSharing(doctorProfileEventsDispatcher, id ?: getDoctorId())
    }

    fun getDoctorId() = doctorId

    fun storeDoctorId(doctorId: Long) {
        this@DoctorProfilePresenter.doctorId = doctorId
    }

    override fun setDoctorId(doctorId: Long) {
        storeDoctorId(doctorId)
    }
}
