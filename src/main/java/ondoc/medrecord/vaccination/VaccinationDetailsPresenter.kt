/*
 * Builds the presenter for the vaccination details screen from four delegates: the record itself,
 * the digital signature, file downloads and logout. The first three share the same use cases and
 * processor. The fragment calls these delegates directly. This class maps the base's selection and
 * empty-state roles to the vaccination delegate and passes incoming ids on to the delegates that
 * accept them.
 */
package ondoc.medrecord.vaccination

import app.filedownload.FileDownloadPresenter
import app.garnezo.presenter.DigitalSignaturePresenter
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
import vaccination.VaccinationPresenter
import vaccination.VaccinationView
import app.garnezo.presenter.DigitalSignatureView
import app.filedownload.FileDownloadView

class VaccinationDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    val vaccinationDetailsDelegate = VaccinationPresenter<VaccinationView>(userLoggedIdProvider, usecases, processor)
    val digitalSignatureDelegate = DigitalSignaturePresenter<DigitalSignatureView>(usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * A single vaccination delegate handles both record selection and the empty state.
     */
    override val goToMedDataDetailsDelegate: RecordSelectionView get() = vaccinationDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView get() = vaccinationDetailsDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // Only entries in the inherited delegates collection that implement MedicalDataIdReceiver
        // get the id; if there are none, the call does nothing.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        // Works like setMedicalDataId, but for delegates that take a medical record id.
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
