/*
 * Wraps one PelneZaDetailPresenter and exposes it under both delegate roles that
 * AllergyDelegatingView asks for. As a result, record-selection calls and empty-state calls reach
 * the same object. The id setters broadcast to every entry in the inherited delegates collection
 * that implements the matching receiver interface.
 */
package app.pelneza

import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.mvp.pelneza.PelneZaDetailPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.FileUploadHost

/**
 * All checkup work is done by one PelneZaDetailPresenter. This class adds error handling and
 * fans out the record ids.
 */
class PelneZaExtraDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: FileUploadHost,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<PelneZaExtraDetailsView>(), AllergyDelegatingView<PelneZaExtraDetailsView> {

    /**
     * Built once at construction from the constructor arguments. The fragment and both role
     * properties below share this single instance.
     */
    val pelneZaExtraDetailsDelegate = PelneZaDetailPresenter<PelneZaExtraDetailsView>(
        userLoggedIdProvider,
        usecases,
        processor
    )

    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = pelneZaExtraDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = pelneZaExtraDetailsDelegate

    override fun performLogout() {

    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // filterIsInstance skips delegates that cannot take a medical data id; if none qualify,
        // the call does nothing.
        for (it in delegates.filterIsInstance<MedicalDataIdReceiver>()) {
            it.setMedicalDataId(medicalDataId)
        }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        // Same broadcast as setMedicalDataId, but for record ids and MedicalRecordIdReceiver.
        for (it in delegates.filterIsInstance<MedicalRecordIdReceiver>()) {
            it.setMedicalRecordId(medicalRecordId)
        }
    }

    fun requestMedDataDetails() {
        pelneZaExtraDetailsDelegate.requestMedDataDetails()
    }
}
