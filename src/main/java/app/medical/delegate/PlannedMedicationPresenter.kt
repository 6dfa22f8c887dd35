/*
 * Backs the planned medication screen with a medication-times delegate and a logout delegate, and
 * forwards the medical record id and logout requests to them.
 */
package app.medical.delegate

import app.garnezo.presenter.MedicalRecordIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import medication.intake.MedicationTimesPresenter
import medication.intake.ScheduleTimesView

class PlannedMedicationPresenter(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager)
    : ErrorHandlingPresenter<Any?>(), MedicalRecordIdReceiver {

    /**
     * Only this delegate receives userLoggedIdProvider.
     */
    val plannedMedicationDelegate = MedicationTimesPresenter<ScheduleTimesView>(userLoggedIdProvider)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    /**
     * Every delegate implementing MedicalRecordIdReceiver gets the id; the others are skipped.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach {
            it.setMedicalRecordId(medicalRecordId)
        }
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
