/*
 * Builds a composite presenter whose work is done by delegates for the record details, digital
 * signature, file download and logout. The details delegate fills two view roles. Ids given from
 * outside are pushed down to every registered delegate that can receive them, so delegates must be
 * registered before the ids arrive.
 */
package app.pelneza

import app.garnezo.presenter.DigitalSignatureView
import app.mvp.pelneza.PelneZaContractView
import app.filedownload.FileDownloadPresenter
import app.filedownload.FileDownloadView
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.mvp.pelneza.PelneZaDetailPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as SettingsStore
import app.garnezo.presenter.DigitalSignaturePresenter
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.rx.SubscriptionManager as SessionStore
import app.user.UserIdSource

class PelneZaDetailsPresenter(
        userLoggedIdProvider: UserIdSource,
        usecases: SettingsStore,
        processor: SessionStore
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    /**
     * It is built from all three constructor dependencies and backs both the record-selection role
     * and the empty-state role below.
     */
    val pelneZaDetailsDelegate = PelneZaDetailPresenter<PelneZaContractView>(
            userLoggedIdProvider,
            usecases,
            processor
    )

    /**
     * This is the same object as medDataAppointmentDelegate, so both roles share one state.
     */
    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = pelneZaDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = pelneZaDetailsDelegate

    /**
     * It shares the same usecases and processor instances as the logout delegate.
     */
    val digitalSignatureDelegate = DigitalSignaturePresenter<DigitalSignatureView>(usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /* Logic */

    /**
     * @see [PelneZaDetailPresenter.requestMedDataDetails]
     */

    fun requestMedDataDetails() = pelneZaDetailsDelegate.requestMedDataDetails()

    /* Logout */

    override fun performLogout() = logoutDelegate.onPerformLogout()

    /* Dep injection */

    override fun setMedicalDataId(id: Long) {

        // Each delegate that implements MedicalDataIdReceiver gets the id. If there are none,
        // nothing happens.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {

            it.setMedicalDataId(id)
        }
    }

    override fun setMedicalRecordId(id: Long) {

        // Each delegate that implements MedicalRecordIdReceiver gets the record id, independently
        // of the data id.
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach {

            it.setMedicalRecordId(id)
        }
    }
}
