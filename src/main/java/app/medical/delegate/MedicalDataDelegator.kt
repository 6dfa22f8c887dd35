/*
 * Combines several medication presenters and a logout presenter into one presenter that a medicine
 * screen can drive. All four sub-presenters are built from the same constructor dependencies, so
 * they share one subscription manager. The two view-delegate properties expose the medicine
 * details presenter under the interfaces that the allergy delegating view expects. Id setters fan
 * out to whichever entries of the inherited delegates collection implement the matching receiver
 * interface.
 */
package app.medical.delegate

import medication.intake.MedicinePresenter
import medication.intake.MedicationIntakePresenter
import medication.intake.CourseActivationPresenter

import app.medrecord.allergy.AllergyDelegatingView

import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.user.UserIdSource
import medication.intake.MedicineDetailsView
import medication.intake.IntakeView

class MedicalDataDelegator(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    /**
     * Also serves as both view-delegate overrides below, so it must implement RecordSelectionView
     * and EmptyStateView.
     */
    val medicineDetailsDelegate: MedicinePresenter<MedicineDetailsView> =
            MedicinePresenter(userLoggedIdProvider, usecases, processor)
    val medicineControlDelegate: CourseActivationPresenter =
            CourseActivationPresenter(processor)
    val updateMedicationIntakeDelegate: MedicationIntakePresenter<IntakeView> =
            MedicationIntakePresenter(userLoggedIdProvider, usecases, processor)
    val logoutDelegate: LogoutPresenter<Any> =
            LogoutPresenter(usecases, processor)

    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = medicineDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = medicineDetailsDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Forwards the id only to delegates that implement MedicalDataIdReceiver; delegates without
     * that interface are skipped, and an empty collection does nothing.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates
                .filterIsInstance(MedicalDataIdReceiver::class.java)
                .forEach { it.setMedicalDataId(medicalDataId) }
    }

    /**
     * Works the same way as setMedicalDataId, but filters on MedicalRecordIdReceiver.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates
                .filterIsInstance(MedicalRecordIdReceiver::class.java)
                .forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
