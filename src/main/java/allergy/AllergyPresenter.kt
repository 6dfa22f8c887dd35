/*
 * Bundles four delegates for the allergy edit screen, all built from the same usecases and
 * processor, and exposes them for the fragment to call directly. A medical-data id is broadcast to
 * each registered delegate that accepts one, and logout is forwarded to logoutDelegate.
 */
package allergy

import app.garnezo.presenter.MedicalDataIdReceiver
import app.medical2.AllergyEditPresenterImpl
import app.medical2.AllergyEditView
import app.medical2.MedicalDataPresenterImpl
import app.medical2.MedicalDataView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import fileupload.ui.FileUploadView

internal class AllergyPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<MedicalDataView>(), MedicalDataIdReceiver {

    val allergyAddEditDelegate = AllergyEditPresenterImpl<AllergyEditView>(usecases, processor)
    val deleteAllergyDelegate = MedicalDataPresenterImpl<MedicalDataView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<MedicalDataView>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setMedicalDataId(id: Long) {
        // Only delegates implementing MedicalDataIdReceiver receive the id; the rest are skipped.
        // An id of -1 is passed on unchanged.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(id) }
    }
}
