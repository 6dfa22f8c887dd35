/*
 * Presenter that builds two presenters from its constructor's dependencies, MedicineInfoPresenter
 * for the record and LogoutPresenter, and routes calls to them. The medicine presenter serves as
 * both navigation delegates that AllergyDelegatingView asks for. Incoming ids are sent to every
 * entry of the inherited delegates collection that implements the matching receiver interface.
 */
package app.medical.delegate

import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import medication.intake.MedicineFullView
import medication.intake.MedicineInfoPresenter

/**
 * Combines the full medicine record presenter and logout behind one presenter for the extra
 * information screen.
 */
class MedicineExtraInfoDelegator(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    /**
     * One instance backs both goToMedDataDetailsDelegate and medDataAppointmentDelegate, so the
     * two share its state.
     */
    val extraInfoDelegate: MedicineInfoPresenter<MedicineFullView> =
            MedicineInfoPresenter(userLoggedIdProvider, usecases, processor)
    val logoutDelegate: LogoutPresenter<Any> =
            LogoutPresenter(usecases, processor)

    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = extraInfoDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = extraInfoDelegate

    /**
     * Only forwards to the logout presenter; nothing else happens here.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // filterIsInstance skips delegates that don't take a medical data id; if none do, the id
        // is dropped without error.
        delegates
                .filterIsInstance(MedicalDataIdReceiver::class.java)
                .forEach { it.setMedicalDataId(medicalDataId) }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        // Same fan-out as setMedicalDataId, but for record ids and MedicalRecordIdReceiver.
        delegates
                .filterIsInstance(MedicalRecordIdReceiver::class.java)
                .forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
