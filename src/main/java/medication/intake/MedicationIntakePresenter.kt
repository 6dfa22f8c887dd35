/*
 * Drives a medication intake screen. After a medical data id is set, it caches the matching
 * prescription and sends add, log, postpone and reaction requests through the clinics API. Each
 * request turns the view's progress on and stores its observable id for subscribe2 to reattach to.
 * Errors turn progress off with the error, and completion turns it off without one.
 */
package medication.intake

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus
import java.util.Date

class MedicationIntakePresenter<View : IntakeView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), AddMedicationView<View> {

    /**
     * Looked up once in setMedicalDataId; it is null until then or when no record exists, in which
     * case the default dose and unit are used.
     */
    private var prescription: MedicinePrescriptionModel? = null
    private var selectedDate: Date? = null

    private val realm: Realm by f1_2.b()
    @set:JvmName("assignMedicalDataId")
    var medicalDataId: Long = -1

    fun addNewMedication(dose: Float, hours: Int, minutes: Int) {
        if (medicalDataId != -1L) {

            view?.onUpdateMedicationIntakeProgress(true)
            setObservableId(subscribeTo(usecases
                    .addNewMedication(medicineId = medicalDataId,
                            dose = dose, hours = hours, minutes = minutes,
                            date = DateTimeHelper.formatDate(selectedDate)), this))


        }
    }


    fun onIntakeAction(action: MedicationIntakeAction, timeId: Long) {
        // Remind-later is handled by the view alone with no request; other actions need both ids
        // set.
        if (action == MedicationIntakeAction.REMIND_LATER) {
            view?.onRemindLater(timeId)

        } else {
            if (action != MedicationIntakeAction.REMIND_LATER
                    && medicalDataId != -1L
                    && timeId != -1L) {
                // Called with the current id before setObservableId replaces it with the new
                // request's.
                resetLoading(observableId)

                view?.onUpdateMedicationIntakeProgress(true)
                setObservableId(subscribeTo(usecases.logMedicationIntake(action, medicalDataId, timeId), this))
            }
        }
    }

    override fun onNext(result: Long) {
        onResult((result as Number).toLong())
    }

    override fun showError(error: Throwable) {
        view?.onUpdateMedicationIntakeProgress(false, error)
    }

    /**
     * On reattaching, progress is turned on again before observing the stored id, so a request
     * still running shows as in progress.
     */
    override fun subscribe2() {
        view?.onUpdateMedicationIntakeProgress(true)
        observe(observableId, this)
    }

    fun onResult(result: Long) {

    }

    fun findPrescription(medicalDataId: Long): MedicinePrescriptionModel? {
        return MedicinePrescriptionModel.findById(realm, medicalDataId)
    }

    fun getFamilyUser(): FamilyUserModel? {
        return FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
    }

    fun updateIntakeStatus(intakeState: MedicationIntakeState, medicationTimeId: Long,
                           medicationStatus: MedicationStatus) {
        // The status is shown only for a real time id and when the family user has edit access; a
        // missing user means no access.
        if (medicationTimeId != -1L) {
            val familyUserModel: FamilyUserModel? = getFamilyUser()
            val canEdit = familyUserModel?.medicamentsAccessLevel == "edit"
            if (canEdit)
                view?.showIntakeStatus(medicationStatus, medicationTimeId)
        }
    }

    override fun addNewMedicationClick(date: Date?) {
        selectedDate = date
        // Without a prescription the dose is 1.0 with the default unit. With one, the first
        // scheduled time's dose is used if present, and the unit always comes from the
        // prescription.
        var unit = MedicamentUnit.defaultValue
        var dose = 1.0f
        val actualPrescription = prescription
        if (actualPrescription != null) {
            val time = actualPrescription.time?.firstOrNull()
            if (time != null) {
                dose = time.dose
            }
            unit = MedicamentUnit.fromServerSideType(actualPrescription.medicamentUnit)
        }
        view?.showDose(dose, unit)
    }

    fun postponeMedication(seconds: Int, timeId: Long) {
        if (medicalDataId != -1L
                && timeId != -1L) {
            view?.onUpdateMedicationIntakeProgress(true)
            setObservableId(subscribeTo(usecases.postponeMedication(medicalDataId, seconds, timeId), this))
        }
    }

    fun changeReaction(reaction: MedicamentReactionType) {
        if (medicalDataId != -1L) {
            view?.onUpdateMedicationIntakeProgress(true)
            setObservableId(subscribeTo(usecases.changeReactionOnMedicament(medicalDataId, reaction.toType()), this))
        }
    }

    override fun destroy() {
        // Closes the held realm before the base teardown.
        realm.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        view?.onUpdateMedicationIntakeProgress(false)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
        // Resolves the prescription at once, so the id must be set before addNewMedicationClick
        // for its dose and unit to be used.
        this.prescription = findPrescription(medicalDataId)
    }
}
