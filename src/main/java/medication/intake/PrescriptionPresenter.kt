/*
 * Base presenter that keeps a medication schedule view in step with one MedicinePrescriptionModel
 * read from Realm. Setting the medical record id loads the model, attaches one change listener and
 * renders at once. Each later change re-renders through the two abstract hooks and then calls
 * onMedicineChanged. unbind detaches the listener, and destroy closes the Realm.
 */
package medication.intake

import io.realm.Realm
import io.realm.f1_2
import io.realm.RealmChangeListener as s1_2
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import app.mvp.BasePresenter
import app.rx.ErrorInterceptor
import app.user.UserIdSource

abstract class PrescriptionPresenter<View : MedicationScheduleView>(
    val userLoggedIdProvider: UserIdSource
) : BasePresenter<View>(), MedicationTimeAwareView<View> {

    private val realm: Lazy<Realm> = f1_2.b()
    /**
     * The lookup runs on first access and is then cached, so it uses whichever id is set at that
     * moment. Changing the id afterwards still returns the first model.
     */
    private val medicine: Lazy<MedicinePrescriptionModel?> = lazy {
        MedicinePrescriptionModel.findById(getRealm(), getMedicalRecordId())
    }

    private var medicalRecordId: Long = -1

    fun getMedicalRecordId(): Long {
        return medicalRecordId
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        this.medicalRecordId = medicalRecordId

        // If no model is found, nothing is rendered or listened to. Removing every listener first
        // leaves exactly one attached, even when the id is set twice.
        val medicine = getMedicine() ?: return
        medicine.removeAllChangeListeners()
        medicine.addChangeListener(changeListener)

        updatePeriodLabel(medicine)
        getView()?.showMedications(createTimeViewModels(medicine))
    }

    override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {
        // do nothing
    }

    /**
     * Removes the listener before the base unbind, so a later change no longer renders into a
     * detached view.
     */
    override fun unbind() {
        getMedicine()?.apply {
            this.removeChangeListener(changeListener)
        }
        super.unbind()
    }

    protected abstract fun createTimeViewModels(model: MedicinePrescriptionModel): List<MedicationTimeViewModel>
    protected abstract fun updatePeriodLabel(medication: MedicinePrescriptionModel)
    protected open fun onMedicineChanged(medication: MedicinePrescriptionModel) {
        // do nothing
    }

    private val changeListener = object : s1_2<MedicinePrescriptionModel> {
        override fun onChange(model: MedicinePrescriptionModel) {
            updatePeriodLabel(model)
            getView()?.showMedications(createTimeViewModels(model))
            onMedicineChanged(model)
        }
    }


    protected fun getRealm(): Realm {
        return realm.value
    }

    private fun getMedicine(): MedicinePrescriptionModel? {
        return medicine.value
    }

    /**
     * Reading the lazy Realm here creates it if it was never used, and then closes it.
     */
    override fun destroy() {
        getRealm().close()
        super.destroy()
    }
}
