/*
 * Presenter that builds a MedicineInfoPresenter and a LogoutPresenter from its constructor
 * dependencies and routes AllergyDelegatingView calls to them. Both navigation properties return
 * the medicine-info presenter, and logout goes to the logout presenter. The id setters pass each
 * id to entries of the inherited delegates collection that implement the matching receiver
 * interface.
 */
package medical

import app.medrecord.allergy.AllergyDelegatingView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import medication.intake.MedicineInfoPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import medication.intake.MedicineFullView

class MedicalDataDelegator(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    val extraInfoDelegate: MedicineInfoPresenter<MedicineFullView> = MedicineInfoPresenter(userLoggedIdProvider, usecases, processor)
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)


    /**
     * Both view properties return the same extraInfoDelegate instance, so it has to implement
     * RecordSelectionView and EmptyStateView.
     */
    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = extraInfoDelegate
    override val medDataAppointmentDelegate: EmptyStateView
        get() = extraInfoDelegate


    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // Only delegates implementing MedicalDataIdReceiver receive the id; others are skipped,
        // and if none match, the call does nothing.
        delegates
                .filterIsInstance<MedicalDataIdReceiver>()
                .forEach {
                    val receiver: MedicalDataIdReceiver = it
                    receiver.setMedicalDataId(medicalDataId)
                }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        // Same fan-out as setMedicalDataId, filtered on MedicalRecordIdReceiver instead.
        delegates
                .filterIsInstance<MedicalRecordIdReceiver>()
                .forEach {
                    val receiver: MedicalRecordIdReceiver = it
                    receiver.setMedicalRecordId(medicalRecordId)
                }
    }
}
