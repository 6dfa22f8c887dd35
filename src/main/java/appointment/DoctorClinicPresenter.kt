/*
 * Shows which contact options (phone call, callback, chat) a doctor's clinics offer, reading the
 * doctor from the local Realm database and redrawing when that record changes. setDoctorId loads
 * the DoctorModel and moves the change listener from any earlier record to it. start draws once,
 * and each change notification calls showClinics again. unbind detaches the listener and drops the
 * record, and destroy closes the database.
 */
package appointment

import app.mvp.BasePresenter
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.DoctorModel

class DoctorClinicPresenter<View : AppointmentTypeView>
    : BasePresenter<View>(), AppointmentTypeContract<View> {

    private val realm = f1_2.b()
    private var doctorId = -1L
    private var doctor: DoctorModel? = null

    /**
     * Each change to the attached doctor record redraws the contact options.
     */
    private val listener = RealmChangeListener<DoctorModel> {
        showClinics(it)
    }

    private fun getRealm(): Realm = realm.value

    @Synchronized
    fun showClinics(doctor: DoctorModel?) {
        val view = view ?: return
        doctor ?: return

        // copyFromRealm gives unmanaged copies of the clinics, so the filters below work on plain
        // objects.
        val clinics = getRealm().copyFromRealm(doctor.clinics)
        val size = clinics.size

        // A single clinic also passes its own phone or id to the view
        val clinicsWithPhone = clinics.filter { it.phone != null }
        view.showCallPhone(
                clinicsWithPhone.isNotEmpty(),
                if (size == 1) clinicsWithPhone.firstOrNull()?.phone?.toString() else null)

        val clinicsWithCallback = clinics.filter { it.isAllowCallback == true }
        view.showCallbackAvailability(clinicsWithCallback.isNotEmpty(),
                if (size == 1) clinicsWithCallback.firstOrNull()?.id ?: -1L else -1L)

        val clinicsWithChat = clinics.filter { it.chatAllowedUsers == "all" }
        view.showChatAvailability(clinicsWithChat.isNotEmpty(),
                if (size == 1) clinicsWithChat.firstOrNull()?.id ?: -1L else -1L)
    }

    fun onGoToIxbeDexForCallBack() {
        view?.showDoctorId(doctorId)
    }

    fun onPerformRequestClinicCallBack(clinicId: Long) {
        view?.showClinicDoctor(clinicId, doctorId)
    }

    /**
     * The old listener is removed first so that only the new record notifies. If the lookup fails,
     * the transaction is cancelled, the error is rethrown and doctor stays null. A doctor that is
     * not found gets no listener, and nothing is drawn.
     */
    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
        removeDoctorListener()
        val db = getRealm()
        val model: DoctorModel?
        try {
            db.beginTransaction()
            model = DoctorModel.findById(db, doctorId)
            db.commitTransaction()
        } catch (e: Throwable) {
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }
        doctor = model
        doctor?.addChangeListener(listener)
    }

    override fun start() {
        super.start()
        showClinics(doctor)
    }

    override fun unbind() {
        removeDoctorListener()
        super.unbind()
    }

    private fun removeDoctorListener() {
        doctor?.removeChangeListener(listener)
        doctor = null
    }

    override fun destroy() {
        getRealm().close()
        super.destroy()
    }
}
