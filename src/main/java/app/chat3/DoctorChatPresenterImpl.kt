/*
 * Shows a doctor's chat price range from the local Realm store and keeps it current. setDoctorId
 * looks the doctor up and attaches a change listener that shows the price again on each change.
 * start shows the price once, and unbind detaches the listener. goToMakeChatAppointment forwards
 * the doctor id and, when one can be chosen, a clinic id.
 */
package app.chat3

import app.mvp.BasePresenter
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.DoctorModel

class DoctorChatPresenterImpl<View: DoctorClinicView> : BasePresenter<View>(), DoctorChatPresenterView<View> {

    private val realm: Lazy<Realm> = f1_2.b()
    private val realmInstance get() = realm.value

    private var doctor: DoctorModel? = null
    private var doctorId = -1L

    private val doctorChangeListener = object : RealmChangeListener<DoctorModel> {
        override fun onChange(model: DoctorModel) {
            showDoctorPrice(model)
        }
    }

    private fun removeDoctorListener() {
        doctor?.removeChangeListener(doctorChangeListener)
        doctor = null
    }

    override fun destroy() {
        realmInstance.close()
        super.destroy()
    }

    fun goToMakeChatAppointment() {
        view?.goToMakeChatAppointment(
                doctorId,
                if (doctor?.clinics.let { !it.isNullOrEmpty() } && doctor?.clinics?.size == 1)
                        doctor?.clinics?.get(0)?.id
                else null
        )
    }

    private fun showDoctorPrice(doctor: DoctorModel?) {
        view ?: return
        doctor ?: return

        // Missing price bounds are shown as 0.
        view?.showChatPrice(
                priceFrom = doctor.prices?.chatFrom ?: 0,
                priceTo = doctor.prices?.chatTo ?: 0
        )
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId

        // Detaching first means only one doctor is observed when the id changes.
        removeDoctorListener()

        val instance = realmInstance
        // The lookup runs inside a transaction. On any failure an open transaction is cancelled
        // and the error rethrown, so the store is not left mid-transaction.
        val model = try {
            instance.beginTransaction()
            val found = DoctorModel.findById(instance, doctorId)
            instance.commitTransaction()
            found
        } catch (e: Throwable) {
            if (instance.isInTransaction) {
                instance.cancelTransaction()
            }
            throw e
        }
        doctor = model

        doctor?.addChangeListener(doctorChangeListener)
    }

    override fun start() {
        super.start()

        showDoctorPrice(doctor)
    }

    override fun unbind() {
        removeDoctorListener()
        super.unbind()
    }
}
